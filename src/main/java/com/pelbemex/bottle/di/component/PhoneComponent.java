/*
 * Dagger component that injects PhoneFragment using PhoneModule together with the AppComponent
 * dependency. FragmentScope keeps one instance of each scoped binding per built component.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.PhoneModule;
import com.pelbemex.bottle.mvp.contract.PhoneContract;
import com.pelbemex.bottle.mvp.ui.fragment.PhoneFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: PhoneComponent
 */
@FragmentScope
@Component(modules = PhoneModule.class, dependencies = AppComponent.class)
public interface PhoneComponent {
    void inject(PhoneFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The PhoneContract.View given here becomes available to the graph. Dagger's build()
         * requires both it and appComponent.
         */
        @BindsInstance
        Builder view(PhoneContract.View view);
        Builder appComponent(AppComponent appComponent);
        PhoneComponent build();
    }
}
