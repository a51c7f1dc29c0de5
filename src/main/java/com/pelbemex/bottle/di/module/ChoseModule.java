/*
 * Tells Dagger to supply ChoseModel wherever a component using this module asks for
 * ChoseContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.ChoseContract;
import com.pelbemex.bottle.mvp.model.ChoseModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChoseModule {

    @Binds
    abstract ChoseContract.Model bindChoseModel(ChoseModel model);
}
