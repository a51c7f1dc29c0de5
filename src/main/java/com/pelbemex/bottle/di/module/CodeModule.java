/*
 * Tells Dagger to supply CodeModel wherever a component using this module asks for
 * CodeContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.CodeContract;
import com.pelbemex.bottle.mvp.model.CodeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CodeModule {

    @Binds
    abstract CodeContract.Model bindCodeModel(CodeModel model);
}
