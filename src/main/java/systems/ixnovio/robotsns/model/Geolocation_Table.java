package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.p;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

/**
 * Adapter for the geolocations table. id is an AUTOINCREMENT integer, latitude through course are
 * REAL, and loggedAt and savedAt are INTEGER.
 */
public final class Geolocation_Table extends e<Geolocation> {
    public static final b<Integer> id = new b<Integer>(Geolocation.class, "id");

    public static final b<Double> latitude = new b<Double>(Geolocation.class, "latitude");

    public static final b<Double> longitude = new b<Double>(Geolocation.class, "longitude");

    public static final b<Float> speed = new b<Float>(Geolocation.class, "speed");

    public static final b<Float> course = new b<Float>(Geolocation.class, "course");

    public static final b<String> carrierStatus = new b<String>(Geolocation.class, "carrierStatus");

    public static final b<String> time = new b<String>(Geolocation.class, "time");

    public static final b<Long> loggedAt = new b<Long>(Geolocation.class, "loggedAt");

    public static final b<Long> savedAt = new b<Long>(Geolocation.class, "savedAt");

    /**
     * Order matches the column lists of the compiled and update queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,latitude,longitude,speed,course,carrierStatus,time,loggedAt,savedAt};

    public Geolocation_Table(final c databaseDefinition) {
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
     * Copies the generated row id into the model. intValue wraps ids beyond the int range.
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
    public final com.raizlabs.android.dbflow.f.d.c<Geolocation> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.f.d.a_2<>();
    }

    @Override
    public final void bindToInsertStatement(g statement,
            Geolocation model, int start) {
        // Numeric fields are bound straight from their getters. Only the two text fields,
        // carrierStatus and time, get an empty-string fallback.
        statement.a(start + 1, model.getLatitude());
        statement.a(start + 2, model.getLongitude());
        statement.a(start + 3, model.getSpeed());
        statement.a(start + 4, model.getCourse());
        if (model.getCarrierStatus() != null) {
            statement.a(start + 5, model.getCarrierStatus());
        }
        else  {
            statement.a(start + 5, "");
        }
        if (model.time != null) {
            statement.a(start + 6, model.time);
        }
        else  {
            statement.a(start + 6, "");
        }
        statement.a(start + 7, model.getLoggedAt());
        statement.a(start + 8, model.getSavedAt());
    }

    @Override
    public final void bindToStatement(g statement,
            Geolocation model) {
        // id takes position 1 and start 1 moves the eight other columns to positions 2 to 9. That
        // gives the nine placeholders of getCompiledStatementQuery.
        statement.a(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(g statement,
            Geolocation model) {
        // id appears twice, at 1 in SET and at 10 in WHERE `id`=?. Changing id on the model
        // therefore updates the row with the new id.
        statement.a(1, model.getId());
        statement.a(2, model.getLatitude());
        statement.a(3, model.getLongitude());
        statement.a(4, model.getSpeed());
        statement.a(5, model.getCourse());
        if (model.getCarrierStatus() != null) {
            statement.a(6, model.getCarrierStatus());
        }
        else  {
            statement.a(6, "");
        }
        if (model.time != null) {
            statement.a(7, model.time);
        }
        else  {
            statement.a(7, "");
        }
        statement.a(8, model.getLoggedAt());
        statement.a(9, model.getSavedAt());
        statement.a(10, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Without `id`, eight placeholders filled from position 1 by bindToInsertStatement with
        // start 0. SQLite assigns the id.
        return "INSERT INTO `geolocations`(`latitude`,`longitude`,`speed`,`course`,`carrierStatus`,`time`,`loggedAt`,`savedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `geolocations`(`id`,`latitude`,`longitude`,`speed`,`course`,`carrierStatus`,`time`,`loggedAt`,`savedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `geolocations` SET `id`=?,`latitude`=?,`longitude`=?,`speed`=?,`course`=?,`carrierStatus`=?,`time`=?,`loggedAt`=?,`savedAt`=? WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // speed and course are floats held in REAL columns. loggedAt and savedAt are whole numbers
        // in INTEGER columns.
        return "CREATE TABLE IF NOT EXISTS `geolocations`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL, `speed` REAL, `course` REAL, `carrierStatus` TEXT, `time` TEXT, `loggedAt` INTEGER, `savedAt` INTEGER)";
    }

    @Override
    public final void loadFromCursor(j cursor,
            Geolocation model) {
        model.setId(cursor.b("id"));
        model.setLatitude(cursor.c("latitude"));
        model.setLongitude(cursor.c("longitude"));
        model.setSpeed(cursor.d("speed"));
        model.setCourse(cursor.d("course"));
        // "" as the fallback mirrors how null text is written.
        model.setCarrierStatus(cursor.a("carrierStatus", ""));
        model.time = cursor.a("time", "");
        model.setLoggedAt(cursor.e("loggedAt"));
        model.setSavedAt(cursor.e("savedAt"));
    }

    @Override
    public final boolean exists(Geolocation model, i wrapper) {
        // Ids of 0 or below skip the lookup and count as absent, since generated ids are positive.
        return model.getId() > 0 && q.b().a(Geolocation.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(
            Geolocation model) {
        n clause = n.h();
        clause.a(id.a(model.getId()));
        return clause;
    }
}
