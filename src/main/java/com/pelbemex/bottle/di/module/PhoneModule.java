/*
 * Tells Dagger to supply PhoneModel wherever a component using this module asks for
 * PhoneContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.PhoneContract;
import com.pelbemex.bottle.mvp.model.PhoneModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PhoneModule {

    @Binds
    abstract PhoneContract.Model bindPhoneModel(PhoneModel model);
}
