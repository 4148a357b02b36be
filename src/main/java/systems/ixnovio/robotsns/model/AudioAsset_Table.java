/*
 * Maps AudioAsset objects to the audio_assets SQLite table for DBFlow. It stores key as a text
 * primary key, url as text and repeat as an integer flag. The Property fields name the columns for
 * queries, and getPrimaryConditionClause filters on key and feeds exists. The insert and update
 * binders must keep their indices in step with the column order of the SQL strings below.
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

public final class AudioAsset_Table extends ModelAdapter<AudioAsset> {
    public static final Property<String> key = new Property<String>(AudioAsset.class, "key");

    public static final Property<String> url = new Property<String>(AudioAsset.class, "url");

    /**
     * Boolean column, stored as INTEGER 1 or 0 by the binders.
     */
    public static final Property<Boolean> repeat = new Property<Boolean>(AudioAsset.class, "repeat");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{key,url,repeat};

    public AudioAsset_Table(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AudioAsset> getModelClass() {
        return AudioAsset.class;
    }

    @Override
    public final String getTableName() {
        return "`audio_assets`";
    }

    @Override
    public final AudioAsset newInstance() {
        return new AudioAsset();
    }

    /**
     * With start 0 this fills placeholders 1 to 3 of the INSERT. A null key or url is written as
     * an empty string rather than NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AudioAsset model,
            int start) {
        if (model.key != null) {
            statement.bindString(start + 1, model.key);
        }
        else  {
            statement.bindString(start + 1, "");
        }
        if (model.url != null) {
            statement.bindString(start + 2, model.url);
        }
        else  {
            statement.bindString(start + 2, "");
        }
        // A repeat value of true binds 1 and false binds 0.
        statement.bindLong(start + 3, model.getRepeat() ? 1L : 0L);
    }

    /**
     * Uses four placeholders: three SET values, then the WHERE key at index 4. Both the SET key
     * and the WHERE key come from model.key, so a null key is written and matched as the empty
     * string.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            AudioAsset model) {
        if (model.key != null) {
            statement.bindString(1, model.key);
        }
        else  {
            statement.bindString(1, "");
        }
        if (model.url != null) {
            statement.bindString(2, model.url);
        }
        else  {
            statement.bindString(2, "");
        }
        statement.bindLong(3, model.getRepeat() ? 1L : 0L);
        if (model.key != null) {
            statement.bindString(4, model.key);
        }
        else  {
            statement.bindString(4, "");
        }
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `audio_assets`(`key`,`url`,`repeat`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `audio_assets` SET `key`=?,`url`=?,`repeat`=? WHERE `key`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `audio_assets`(`key` TEXT, `url` TEXT, `repeat` INTEGER, PRIMARY KEY(`key`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
            AudioAsset model) {
        model.key = cursor.getStringOrDefault("key", "");
        model.url = cursor.getStringOrDefault("url", "");
        // getColumnIndex returns -1 when the cursor lacks the column. That case and a NULL cell
        // both fall back to false, so a projection without repeat reads as not repeating.
        int index_repeat = cursor.getColumnIndex("repeat");
        if (index_repeat != -1 && !cursor.isNull(index_repeat)) {
            model.setRepeat(cursor.getBoolean(index_repeat));
        }
        else  {
            model.setRepeat(false);
        }
    }

    @Override
    public final boolean exists(AudioAsset model, DatabaseWrapper wrapper) {
        // Runs a COUNT query on the key clause and returns true when at least one row matches.
        return SQLite.selectCountOf().from(AudioAsset.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            AudioAsset model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(key.eq(model.key));
        return clause;
    }
}
