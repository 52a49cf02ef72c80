/*
 * Builds SocketClient objects from two providers, drawing a fresh Context and SocketRepository on
 * every get call, while newInstance lets callers construct one directly from values they already
 * hold.
 */
package com.pelvazo.campusmanagement.helper;

import android.content.Context;

import com.pelvazo.campusmanagement.data.repo.SocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocketClient_Factory implements Factory<SocketClient> {
  private final Provider<Context> contextProvider;

  private final Provider<SocketRepository> socketRepositoryProvider;

  /**
   * Private so that instances come only through create.
   */
  private SocketClient_Factory(Provider<Context> contextProvider,
      Provider<SocketRepository> socketRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.socketRepositoryProvider = socketRepositoryProvider;
  }

  @Override
  public SocketClient get() {
    // Both providers are queried on each call, so whether SocketClient instances share a Context
    // or repository depends on how those providers are scoped.
    return newInstance(contextProvider.get(), socketRepositoryProvider.get());
  }

  public static SocketClient_Factory create(Provider<Context> contextProvider,
      Provider<SocketRepository> socketRepositoryProvider) {
    return new SocketClient_Factory(contextProvider, socketRepositoryProvider);
  }

  public static SocketClient newInstance(Context context, SocketRepository socketRepository) {
    return new SocketClient(context, socketRepository);
  }
}
