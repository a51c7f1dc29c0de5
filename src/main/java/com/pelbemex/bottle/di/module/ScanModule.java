package com.pelbemex.bottle.di.module;

import dagger.Module;

/**
 * ScanContract has no model class, so there is nothing to bind.
 */
@Module
public abstract class ScanModule {
}
