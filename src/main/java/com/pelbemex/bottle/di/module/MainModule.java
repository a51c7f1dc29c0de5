/*
 * Tells Dagger to supply MainModel wherever a component using this module asks for
 * MainContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.MainContract;
import com.pelbemex.bottle.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainModule {

    @Binds
    abstract MainContract.Model bindMainModel(MainModel model);
}
