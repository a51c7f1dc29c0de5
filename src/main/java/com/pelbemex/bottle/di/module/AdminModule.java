/*
 * Tells Dagger to supply AdminModel wherever a component using this module asks for
 * AdminContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.AdminContract;
import com.pelbemex.bottle.mvp.model.AdminModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdminModule {

    @Binds
    abstract AdminContract.Model bindAdminModel(AdminModel model);
}
