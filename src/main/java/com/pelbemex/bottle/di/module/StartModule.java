/*
 * Tells Dagger to supply StartModel wherever a component using this module asks for
 * StartContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.StartContract;
import com.pelbemex.bottle.mvp.model.StartModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StartModule {

    @Binds
    abstract StartContract.Model bindStartModel(StartModel model);
}
