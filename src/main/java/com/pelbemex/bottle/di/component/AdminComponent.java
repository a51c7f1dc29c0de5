/*
 * Dagger component that fills the injected fields of AdminFragment from AdminModule bindings plus
 * the objects AppComponent exposes. FragmentScope makes scoped bindings exist once for each built
 * component.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.AdminModule;
import com.pelbemex.bottle.mvp.contract.AdminContract;
import com.pelbemex.bottle.mvp.ui.fragment.AdminFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: AdminComponent
 */
@FragmentScope
@Component(modules = AdminModule.class, dependencies = AppComponent.class)
public interface AdminComponent {
    void inject(AdminFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes injectable, and build() fails unless both it and
         * appComponent were supplied.
         */
        @BindsInstance
        Builder view(AdminContract.View view);
        Builder appComponent(AppComponent appComponent);
        AdminComponent build();
    }
}
