/*
 * Dagger component with ActivityScope that injects a PhoneFragment using ScanModule bindings and
 * the objects AppComponent exposes. Scoped bindings exist once per built instance.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.ScanModule;
import com.pelbemex.bottle.mvp.contract.ScanContract;
import com.pelbemex.bottle.mvp.ui.fragment.PhoneFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: ScanComponent
 */
@ActivityScope
@Component(modules = ScanModule.class, dependencies = AppComponent.class)
public interface ScanComponent {
    void inject(PhoneFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Any binding that requests ScanContract.View receives this instance. build() fails unless
         * it and appComponent were both set.
         */
        @BindsInstance
        Builder view(ScanContract.View view);

        Builder appComponent(AppComponent appComponent);

        ScanComponent build();
    }
}
