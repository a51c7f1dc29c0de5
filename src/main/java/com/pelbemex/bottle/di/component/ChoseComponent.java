/*
 * Dagger component that injects ChoseFragment using ChoseModule together with what AppComponent
 * provides. FragmentScope keeps scoped objects alive as long as this component instance.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.ChoseModule;
import com.pelbemex.bottle.mvp.contract.ChoseContract;
import com.pelbemex.bottle.mvp.ui.fragment.ChoseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: ChoseComponent
 */
@FragmentScope
@Component(modules = ChoseModule.class, dependencies = AppComponent.class)
public interface ChoseComponent {
    void inject(ChoseFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Any binding that needs ChoseContract.View gets this instance. build() requires it and
         * appComponent to be set first.
         */
        @BindsInstance
        Builder view(ChoseContract.View view);
        Builder appComponent(AppComponent appComponent);
        ChoseComponent build();
    }
}
