/* Stand-in for the MVPArms framework (com.jess.arms), which no registry serves here: only the members this app calls. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/**
 * Implemented by the application class: BaseActivity and BaseFragment take the AppComponent from it.
 */
public interface App {
    AppComponent getAppComponent();
}
