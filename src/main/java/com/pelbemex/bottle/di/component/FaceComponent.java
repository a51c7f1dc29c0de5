/*
 * Dagger component that populates FaceFragment's injected fields from FaceModule and the
 * AppComponent dependency. FragmentScope gives scoped bindings one instance per built component.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.FaceModule;
import com.pelbemex.bottle.mvp.contract.FaceContract;
import com.pelbemex.bottle.mvp.ui.fragment.FaceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: FaceComponent
 */
@FragmentScope
@Component(modules = FaceModule.class, dependencies = AppComponent.class)
public interface FaceComponent {
    void inject(FaceFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The FaceContract.View passed here is what bindings asking for that type receive.
         * Omitting it or appComponent makes build() fail.
         */
        @BindsInstance
        Builder view(FaceContract.View view);
        Builder appComponent(AppComponent appComponent);
        FaceComponent build();
    }
}
