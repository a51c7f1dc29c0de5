/*
 * Dagger component that injects MainActivity from MainModule bindings and AppComponent's exposed
 * objects. ActivityScope makes scoped bindings single within one built component.
 */
package com.pelbemex.bottle.di.component;

import com.pelbemex.bottle.di.module.MainModule;
import com.pelbemex.bottle.mvp.contract.MainContract;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @CreateClassName: MainComponent
 */
@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the MainContract.View for injection. build() fails if this or appComponent was not
         * supplied beforehand.
         */
        @BindsInstance
        Builder view(MainContract.View view);
        Builder appComponent(AppComponent appComponent);
        MainComponent build();
    }
}
