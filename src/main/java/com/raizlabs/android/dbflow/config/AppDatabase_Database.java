package com.raizlabs.android.dbflow.config;

import systems.ixnovio.robotsns.model.AnimationAsset_Table;
import systems.ixnovio.robotsns.model.AppDatabase;
import systems.ixnovio.robotsns.model.Asset_Table;
import systems.ixnovio.robotsns.model.AudioAsset_Table;
import systems.ixnovio.robotsns.model.Geolocation_Table;
import systems.ixnovio.robotsns.model.LifeLog_Table;
import systems.ixnovio.robotsns.model.PurchaseProduct_Table;
import systems.ixnovio.robotsns.model.RobotData_Table;
import systems.ixnovio.robotsns.model.RobotWallpaper_Table;
import systems.ixnovio.robotsns.model.Robot_Table;
import systems.ixnovio.robotsns.model.WallpaperAsset_Table;

/**
 * The database definition DBFlow's annotation processor generates for {@link AppDatabase}
 * (written by hand, as the processor does not run in this build): its name, version and the
 * adapters of its ten tables.
 */
public final class AppDatabase_Database extends DatabaseDefinition {
    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new Robot_Table(this), holder);
        addModelAdapter(new RobotData_Table(holder, this), holder);
        addModelAdapter(new PurchaseProduct_Table(this), holder);
        addModelAdapter(new Asset_Table(this), holder);
        addModelAdapter(new AnimationAsset_Table(this), holder);
        addModelAdapter(new AudioAsset_Table(this), holder);
        addModelAdapter(new WallpaperAsset_Table(this), holder);
        addModelAdapter(new RobotWallpaper_Table(this), holder);
        addModelAdapter(new LifeLog_Table(this), holder);
        addModelAdapter(new Geolocation_Table(this), holder);
    }

    @Override
    public String getDatabaseName() {
        return "AppDatabase";
    }

    @Override
    public int getDatabaseVersion() {
        return 1;
    }
}
