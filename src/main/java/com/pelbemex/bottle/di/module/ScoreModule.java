/*
 * Tells Dagger to supply ScoreModel wherever a component using this module asks for
 * ScoreContract.Model.
 */
package com.pelbemex.bottle.di.module;

import com.pelbemex.bottle.mvp.contract.ScoreContract;
import com.pelbemex.bottle.mvp.model.ScoreModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ScoreModule {

    @Binds
    abstract ScoreContract.Model bindScoreModel(ScoreModel model);
}
