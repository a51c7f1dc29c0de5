/*
 * Tells Dagger to supply InDeliveryModel wherever a component using this module asks for
 * InDeliveryContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.InDeliveryContract;
import com.pelbemex.bottle.mvp.model.InDeliveryModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class InDeliveryModule {

    @Binds
    abstract InDeliveryContract.Model bindInDeliveryModel(InDeliveryModel model);
}
