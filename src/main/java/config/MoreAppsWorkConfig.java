package config;

import java.util.concurrent.TimeUnit;

public final class MoreAppsWorkConfig {
    public TimeUnit repeatInterval = TimeUnit.DAYS;
}
