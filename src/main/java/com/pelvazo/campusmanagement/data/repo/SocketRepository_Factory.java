/*
 * Creates a SocketRepository from an Android context, not from the API service the other
 * repositories take. Each get() reads the context from the stored provider and constructs a new
 * repository.
 */
package com.pelvazo.campusmanagement.data.repo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocketRepository_Factory implements Factory<SocketRepository> {
  private final Provider<Context> contextProvider;

  private SocketRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SocketRepository get() {
    return newInstance(contextProvider.get());
  }

  public static SocketRepository_Factory create(Provider<Context> contextProvider) {
    return new SocketRepository_Factory(contextProvider);
  }

  public static SocketRepository newInstance(Context context) {
    // The context is passed straight to the constructor, so the repository is built with whatever
    // context the caller supplies.
    return new SocketRepository(context);
  }
}
