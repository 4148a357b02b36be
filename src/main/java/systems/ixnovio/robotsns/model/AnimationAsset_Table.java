/*
 * Maps AnimationAsset objects to rows of the animation_assets SQLite table for DBFlow. The table
 * has key as a text primary key and url, path and savedUrl as text columns. The static Property
 * fields name those columns for building queries, and getPrimaryConditionClause turns key into the
 * WHERE clause that exists relies on. The insert and update binders fill placeholders in the
 * column order of getCompiledStatementQuery and getUpdateStatementQuery, so the column list, bind
 * indices and SQL text must change together.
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

public final class AnimationAsset_Table extends ModelAdapter<AnimationAsset> {
    public static final Property<String> key = new Property<String>(AnimationAsset.class, "key");

    public static final Property<String> url = new Property<String>(AnimationAsset.class, "url");

    public static final Property<String> path = new Property<String>(AnimationAsset.class, "path");

    public static final Property<String> savedUrl = new Property<String>(AnimationAsset.class, "savedUrl");

    /**
     * Lists every column in table order; keep it in step with the SQL strings and bind indices
     * when a column is added.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{key,url,path,savedUrl};

    public AnimationAsset_Table(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AnimationAsset> getModelClass() {
        return AnimationAsset.class;
    }

    @Override
    public final String getTableName() {
        return "`animation_assets`";
    }

    @Override
    public final AnimationAsset newInstance() {
        return new AnimationAsset();
    }

    /**
     * Binds at start+1 through start+4 so a caller can shift the block; with start 0 the values
     * land on placeholders 1 to 4 of the INSERT. A null key or url is stored as an empty string,
     * while a null path or savedUrl is bound as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AnimationAsset model,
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
        // Unlike key and url, these two go through the getters and may be written as NULL.
        statement.bindStringOrNull(start + 3, model.getPath());
        statement.bindStringOrNull(start + 4, model.getSavedUrl());
    }

    /**
     * Placeholders 1 to 4 are the SET values and 5 is the WHERE key. Both come from the same
     * model.key, so the update targets the row with the model's current key and rewrites that key
     * unchanged; a null key is both written and matched as the empty string.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            AnimationAsset model) {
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
        statement.bindStringOrNull(3, model.getPath());
        statement.bindStringOrNull(4, model.getSavedUrl());
        if (model.key != null) {
            statement.bindString(5, model.key);
        }
        else  {
            statement.bindString(5, "");
        }
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `animation_assets`(`key`,`url`,`path`,`savedUrl`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `animation_assets` SET `key`=?,`url`=?,`path`=?,`savedUrl`=? WHERE `key`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `animation_assets`(`key` TEXT, `url` TEXT, `path` TEXT, `savedUrl` TEXT, PRIMARY KEY(`key`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
            AnimationAsset model) {
        // A missing or NULL key or url comes back as an empty string, matching how the binders
        // write them; path and savedUrl use the overload without an explicit default and are set
        // through the setters.
        model.key = cursor.getStringOrDefault("key", "");
        model.url = cursor.getStringOrDefault("url", "");
        model.setPath(cursor.getStringOrDefault("path"));
        model.setSavedUrl(cursor.getStringOrDefault("savedUrl"));
    }

    @Override
    public final boolean exists(AnimationAsset model, DatabaseWrapper wrapper) {
        // Runs a SELECT COUNT filtered by the key clause and reports whether any row matches.
        return SQLite.selectCountOf().from(AnimationAsset.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            AnimationAsset model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(key.eq(model.key));
        return clause;
    }
}
