/*
 * Tells Dagger to supply FaceModel wherever a component using this module asks for
 * FaceContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.FaceContract;
import com.pelbemex.bottle.mvp.model.FaceModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FaceModule {

    @Binds
    abstract FaceContract.Model bindFaceModel(FaceModel model);
}
