/*
 * Contract for reading and saving Settings; extending Observable lets implementations notify
 * observers of saves.
 */
package com.pelneto.auditor.common.settings;

import java.util.Observable;

public abstract class SettingsService extends Observable {

    public abstract Settings getSettings();

    public abstract void setSettings(Settings settings);
}
