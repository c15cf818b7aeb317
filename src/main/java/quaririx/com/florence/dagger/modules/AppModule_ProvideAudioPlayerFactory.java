/*
 * Supplies the AudioPlayerImpl type that BaseActivity injects and releases in onDestroy, by
 * passing a Context from contextProvider to AppModule.provideAudioPlayer.
 */
package quaririx.com.florence.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaririx.com.florence.utils.audioPlayer.AudioPlayerImpl;

public final class AppModule_ProvideAudioPlayerFactory implements Factory<AudioPlayerImpl> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAudioPlayerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayerImpl get() {
    // Each get asks for a Context and calls the module again. This class keeps no instance, so any
    // reuse is up to whoever holds it.
    return Preconditions.checkNotNull(
        module.provideAudioPlayer(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioPlayerImpl> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAudioPlayerFactory(module, contextProvider);
  }
}
