/*
 * Dagger component for AdminLoginFragment that draws bindings from AdminLoginModule and from the
 * AppComponent dependency. Objects bound with FragmentScope are shared within one built instance
 * only.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.AdminLoginModule;
import com.pelbemex.bottle.mvp.contract.AdminLoginContract;
import com.pelbemex.bottle.mvp.ui.fragment.AdminLoginFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: AdminLoginComponent
 */

@FragmentScope
@Component(modules = AdminLoginModule.class, dependencies = AppComponent.class)
public interface AdminLoginComponent {
    void inject(AdminLoginFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the login view into the graph. Dagger's generated build() rejects a builder that
         * lacks either this or appComponent.
         */
        @BindsInstance
        Builder view(AdminLoginContract.View view);
        Builder appComponent(AppComponent appComponent);
        AdminLoginComponent build();
    }
}
