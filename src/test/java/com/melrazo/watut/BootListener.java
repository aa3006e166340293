package com.melrazo.watut;

import net.fabricmc.loader.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the mod as the launcher does, before any test class loads the game's classes. */
public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Launcher.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
