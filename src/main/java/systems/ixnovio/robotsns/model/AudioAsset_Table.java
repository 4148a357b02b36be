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
 * Adapter for the audio_assets table, keyed by the text column key.
 */
public final class AudioAsset_Table extends e<AudioAsset> {
    public static final b<String> key = new b<String>(AudioAsset.class, "key");

    public static final b<String> url = new b<String>(AudioAsset.class, "url");

    public static final b<Boolean> repeat = new b<Boolean>(AudioAsset.class, "repeat");

    /**
     * Column order matches the insert query: key, url, repeat.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{key,url,repeat};

    public AudioAsset_Table(final c databaseDefinition) {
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

    @Override
    public final void bindToInsertStatement(g statement, AudioAsset model,
            int start) {
        // Null key or url is stored as an empty string, so all null-keyed models share one primary
        // key value.
        if (model.key != null) {
            statement.a(start + 1, model.key);
        }
        else  {
            statement.a(start + 1, "");
        }
        if (model.url != null) {
            statement.a(start + 2, model.url);
        }
        else  {
            statement.a(start + 2, "");
        }
        // The boolean is stored in the INTEGER column as 1 for true and 0 for false.
        statement.a(start + 3, model.getRepeat() ? 1L : 0L);
    }

    @Override
    public final void bindToUpdateStatement(g statement,
            AudioAsset model) {
        if (model.key != null) {
            statement.a(1, model.key);
        }
        else  {
            statement.a(1, "");
        }
        if (model.url != null) {
            statement.a(2, model.url);
        }
        else  {
            statement.a(2, "");
        }
        statement.a(3, model.getRepeat() ? 1L : 0L);
        // Position 4 is the WHERE `key`=? placeholder. An update matches the row by the model's
        // current key, so editing key first redirects the update.
        if (model.key != null) {
            statement.a(4, model.key);
        }
        else  {
            statement.a(4, "");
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
    public final void loadFromCursor(j cursor,
            AudioAsset model) {
        model.key = cursor.a("key", "");
        model.url = cursor.a("url", "");
        // When the repeat column is absent (index -1) or NULL, repeat reads back as false instead
        // of failing.
        int index_repeat = cursor.getColumnIndex("repeat");
        if (index_repeat != -1 && !cursor.isNull(index_repeat)) {
            model.setRepeat(cursor.f(index_repeat));
        }
        else  {
            model.setRepeat(false);
        }
    }

    @Override
    public final boolean exists(AudioAsset model, i wrapper) {
        return q.b().a(AudioAsset.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(
            AudioAsset model) {
        n clause = n.h();
        clause.a(key.a(model.key));
        return clause;
    }
}
