/*
 * Tells Dagger to supply AdminLoginModel wherever a component using this module asks for
 * AdminLoginContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.AdminLoginContract;
import com.pelbemex.bottle.mvp.model.AdminLoginModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdminLoginModule {

    @Binds
    abstract AdminLoginContract.Model bindAdminLoginModel(AdminLoginModel model);
}
