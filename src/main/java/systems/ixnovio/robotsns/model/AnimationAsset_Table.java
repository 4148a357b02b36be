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
 * Adapter for the animation_assets table. The text column key is the primary key, so rows are
 * identified by key and there is no generated id.
 */
public final class AnimationAsset_Table extends e<AnimationAsset> {
    public static final b<String> key = new b<String>(AnimationAsset.class, "key");

    public static final b<String> url = new b<String>(AnimationAsset.class, "url");

    public static final b<String> path = new b<String>(AnimationAsset.class, "path");

    public static final b<String> savedUrl = new b<String>(AnimationAsset.class, "savedUrl");

    /**
     * Same column order as the insert and creation queries below.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{key,url,path,savedUrl};

    public AnimationAsset_Table(final c databaseDefinition) {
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

    @Override
    public final void bindToInsertStatement(g statement, AnimationAsset model,
            int start) {
        // A null key or url is stored as an empty string, not SQL NULL. Every model with a null
        // key therefore lands on the same primary key value.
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
        // path and savedUrl are passed through their getters with no empty-string substitution
        // here, unlike key and url.
        statement.b(start + 3, model.getPath());
        statement.b(start + 4, model.getSavedUrl());
    }

    @Override
    public final void bindToUpdateStatement(g statement,
            AnimationAsset model) {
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
        statement.b(3, model.getPath());
        statement.b(4, model.getSavedUrl());
        // Position 5 fills the WHERE `key`=? placeholder and uses the model's current key.
        // Changing key on a loaded model and then updating targets the row with the new key, not
        // the old one.
        if (model.key != null) {
            statement.a(5, model.key);
        }
        else  {
            statement.a(5, "");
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
    public final void loadFromCursor(j cursor,
            AnimationAsset model) {
        // The "" second argument mirrors the null-to-empty substitution done on write.
        model.key = cursor.a("key", "");
        model.url = cursor.a("url", "");
        model.setPath(cursor.a("path"));
        model.setSavedUrl(cursor.a("savedUrl"));
    }

    @Override
    public final boolean exists(AnimationAsset model, i wrapper) {
        // Existence is decided only by the primary key clause built below.
        return q.b().a(AnimationAsset.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(
            AnimationAsset model) {
        n clause = n.h();
        clause.a(key.a(model.key));
        return clause;
    }
}
