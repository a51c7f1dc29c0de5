/*
 * Dagger component that injects ScoreFragment from ScoreModule bindings plus what AppComponent
 * provides. FragmentScope ties scoped objects to the lifetime of one component instance.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.ScoreModule;
import com.pelbemex.bottle.mvp.contract.ScoreContract;
import com.pelbemex.bottle.mvp.ui.fragment.ScoreFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: ScoreComponent
 */
@FragmentScope
@Component(modules = ScoreModule.class, dependencies = AppComponent.class)
public interface ScoreComponent {
    void inject(ScoreFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Supplies ScoreContract.View to the graph. Dagger's generated build() fails if this or
         * appComponent is missing.
         */
        @BindsInstance
        Builder view(ScoreContract.View view);
        Builder appComponent(AppComponent appComponent);
        ScoreComponent build();
    }
}
