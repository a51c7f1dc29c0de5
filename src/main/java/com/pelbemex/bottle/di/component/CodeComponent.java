/*
 * Dagger component that injects CodeFragment by combining CodeModule bindings with those exposed
 * by AppComponent. FragmentScope limits scoped objects to one per component instance.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.CodeModule;
import com.pelbemex.bottle.mvp.contract.CodeContract;
import com.pelbemex.bottle.mvp.ui.fragment.CodeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: CodeComponent
 */
@FragmentScope
@Component(modules = CodeModule.class, dependencies = AppComponent.class)
public interface CodeComponent {
    void inject(CodeFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Supplies CodeContract.View to the graph. Dagger's build() fails unless both this and
         * appComponent were called.
         */
        @BindsInstance
        Builder view(CodeContract.View view);
        Builder appComponent(AppComponent appComponent);
        CodeComponent build();
    }
}
