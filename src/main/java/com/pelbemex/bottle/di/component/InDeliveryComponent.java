/*
 * Dagger component that injects InDeliveryFragment using InDeliveryModule bindings plus objects
 * exported by AppComponent. FragmentScope means scoped objects live once for each built component.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.InDeliveryModule;
import com.pelbemex.bottle.mvp.contract.InDeliveryContract;
import com.pelbemex.bottle.mvp.ui.fragment.InDeliveryFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: InDeliveryComponent
 */
@FragmentScope
@Component(modules = InDeliveryModule.class, dependencies = AppComponent.class)
public interface InDeliveryComponent {
    void inject(InDeliveryFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Places this InDeliveryContract.View into the graph. Dagger's generated build() checks
         * that it and appComponent were both provided before creating the component.
         */
        @BindsInstance
        Builder view(InDeliveryContract.View view);

        Builder appComponent(AppComponent appComponent);

        InDeliveryComponent build();
    }
}
