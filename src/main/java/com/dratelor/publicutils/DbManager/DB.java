/*
 * Gives the app one shared xUtils database handle. The eagerly created singleton builds its
 * DaoConfig on the first init() call and reuses it afterwards, and each init() returns x.getDb for
 * that config. Opening the database turns on write-ahead logging, and the upgrade callback clears
 * it.
 */
package com.dratelor.publicutils.DbManager;

import org.xutils.DbManager;
import org.xutils.x;

import org.xutils.ex.DbException;

public class DB {
    private static DB instance = new DB();
    private DbManager.DaoConfig daoConfig = null;
    /**
     * Raising this number on an installed app makes xUtils run the upgrade listener below, so rows
     * saved under the old version are lost.
     */
    private int dbVersion = 2;
    private String dbName = "db_20338.db";

    public static DB getInstance() {
        return instance;
    }

    public DbManager init() {
        // The config is built only once. Later calls skip this block and pass the same config
        // object, so the name, version and listeners set by the first call stay in force.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(dbName)
                    .setDbVersion(dbVersion)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            // On any version change the whole database is dropped
                            try {
                                db.dropDb();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });


        }
        return x.getDb(daoConfig);
    }
}
