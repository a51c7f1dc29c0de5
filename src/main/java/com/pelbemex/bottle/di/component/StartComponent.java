/*
 * Dagger component that injects StartActivity using StartModule and the objects exported by
 * AppComponent. ActivityScope makes each scoped binding single within one built component.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.StartModule;
import com.pelbemex.bottle.mvp.contract.StartContract;
import com.pelbemex.bottle.mvp.ui.activity.StartActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: StartComponent
 */
@ActivityScope
@Component(modules = StartModule.class, dependencies = AppComponent.class)
public interface StartComponent {
    void inject(StartActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the StartContract.View for injection. Both this call and appComponent must come
         * before build(), or Dagger's check fails.
         */
        @BindsInstance
        Builder view(StartContract.View view);

        Builder appComponent(AppComponent appComponent);

        StartComponent build();
    }
}
