/*
 * Maps Geolocation objects to the geolocations SQLite table for DBFlow. Its id column is an
 * AUTOINCREMENT integer key, and the other columns hold latitude, longitude, speed, course, a
 * carrier status string, a time string and two long values. AutoIncrementModelSaver handles
 * saving: getInsertStatementQuery leaves id out so SQLite assigns it, and the generated id comes
 * back through updateAutoIncrement. getCompiledStatementQuery and bindToStatement cover the full
 * row including id. exists treats an id of zero or below as unsaved without querying.
 */
package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Geolocation_Table extends ModelAdapter<Geolocation> {
    public static final Property<Integer> id = new Property<Integer>(Geolocation.class, "id");

    public static final Property<Double> latitude = new Property<Double>(Geolocation.class, "latitude");

    public static final Property<Double> longitude = new Property<Double>(Geolocation.class, "longitude");

    public static final Property<Float> speed = new Property<Float>(Geolocation.class, "speed");

    public static final Property<Float> course = new Property<Float>(Geolocation.class, "course");

    public static final Property<String> carrierStatus = new Property<String>(Geolocation.class, "carrierStatus");

    public static final Property<String> time = new Property<String>(Geolocation.class, "time");

    public static final Property<Long> loggedAt = new Property<Long>(Geolocation.class, "loggedAt");

    public static final Property<Long> savedAt = new Property<Long>(Geolocation.class, "savedAt");

    /**
     * Holds all nine columns in table order with id first; keep it in step with the SQL strings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,latitude,longitude,speed,course,carrierStatus,time,loggedAt,savedAt};

    public Geolocation_Table(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Geolocation> getModelClass() {
        return Geolocation.class;
    }

    @Override
    public final String getTableName() {
        return "`geolocations`";
    }

    @Override
    public final Geolocation newInstance() {
        return new Geolocation();
    }

    /**
     * Receives the row id produced by an insert and stores it after narrowing it to int with
     * intValue.
     */
    @Override
    public final void updateAutoIncrement(Geolocation model, Number id) {
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(Geolocation model) {
        return model.getId();
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<Geolocation> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    /**
     * Binds the eight non-id columns at start+1 to start+8. With start 0 they fill the eight
     * placeholders of getInsertStatementQuery. With start 1, from bindToStatement, latitude lands
     * on 2 and savedAt on 9, after id. speed and course are floats widened to double.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            Geolocation model, int start) {
        statement.bindDouble(start + 1, model.getLatitude());
        statement.bindDouble(start + 2, model.getLongitude());
        statement.bindDouble(start + 3, model.getSpeed());
        statement.bindDouble(start + 4, model.getCourse());
        // A null carrierStatus or time is stored as an empty string, not NULL.
        if (model.getCarrierStatus() != null) {
            statement.bindString(start + 5, model.getCarrierStatus());
        }
        else  {
            statement.bindString(start + 5, "");
        }
        if (model.time != null) {
            statement.bindString(start + 6, model.time);
        }
        else  {
            statement.bindString(start + 6, "");
        }
        statement.bindLong(start + 7, model.getLoggedAt());
        statement.bindLong(start + 8, model.getSavedAt());
    }

    /**
     * Binds id at placeholder 1, then shifts every other column by one to match the nine-column
     * getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
            Geolocation model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Uses ten placeholders: id plus the eight other columns for SET at 1 to 9, then id again at
     * 10 for the WHERE clause. Keep these indices aligned with getUpdateStatementQuery.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            Geolocation model) {
        statement.bindLong(1, model.getId());
        statement.bindDouble(2, model.getLatitude());
        statement.bindDouble(3, model.getLongitude());
        statement.bindDouble(4, model.getSpeed());
        statement.bindDouble(5, model.getCourse());
        if (model.getCarrierStatus() != null) {
            statement.bindString(6, model.getCarrierStatus());
        }
        else  {
            statement.bindString(6, "");
        }
        if (model.time != null) {
            statement.bindString(7, model.time);
        }
        else  {
            statement.bindString(7, "");
        }
        statement.bindLong(8, model.getLoggedAt());
        statement.bindLong(9, model.getSavedAt());
        statement.bindLong(10, model.getId());
    }

    /**
     * Leaves out id so SQLite's AUTOINCREMENT assigns it; pairs with bindToInsertStatement at
     * start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `geolocations`(`latitude`,`longitude`,`speed`,`course`,`carrierStatus`,`time`,`loggedAt`,`savedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, so bindToStatement must bind it first, ahead of the shifted insert columns.
        return "INSERT INTO `geolocations`(`id`,`latitude`,`longitude`,`speed`,`course`,`carrierStatus`,`time`,`loggedAt`,`savedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `geolocations` SET `id`=?,`latitude`=?,`longitude`=?,`speed`=?,`course`=?,`carrierStatus`=?,`time`=?,`loggedAt`=?,`savedAt`=? WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `geolocations`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL, `speed` REAL, `course` REAL, `carrierStatus` TEXT, `time` TEXT, `loggedAt` INTEGER, `savedAt` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
            Geolocation model) {
        model.setId(cursor.getIntOrDefault("id"));
        model.setLatitude(cursor.getDoubleOrDefault("latitude"));
        model.setLongitude(cursor.getDoubleOrDefault("longitude"));
        model.setSpeed(cursor.getFloatOrDefault("speed"));
        model.setCourse(cursor.getFloatOrDefault("course"));
        // Text columns fall back to empty strings, matching the binders, which never write NULL
        // for them.
        model.setCarrierStatus(cursor.getStringOrDefault("carrierStatus", ""));
        model.time = cursor.getStringOrDefault("time", "");
        model.setLoggedAt(cursor.getLongOrDefault("loggedAt"));
        model.setSavedAt(cursor.getLongOrDefault("savedAt"));
    }

    @Override
    public final boolean exists(Geolocation model, DatabaseWrapper wrapper) {
        // An id of 0 or less short-circuits to false before any COUNT query runs. For example, id
        // 0 returns false at once, and id 7 checks whether a row with id 7 exists.
        return model.getId() > 0 && SQLite.selectCountOf().from(Geolocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            Geolocation model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
