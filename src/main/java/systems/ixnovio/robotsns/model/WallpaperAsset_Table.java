package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b;
import com.raizlabs.android.dbflow.f.a.m;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.p;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

/**
 * Maps WallpaperAsset to `wallpaper_assets`, keyed by name. Keep the query column order, the bind
 * positions and ALL_COLUMN_PROPERTIES aligned.
 */
public final class WallpaperAsset_Table extends e<WallpaperAsset> {


  public static final b<String> name = new b<String>(WallpaperAsset.class, "name");

  public static final b<String> url = new b<String>(WallpaperAsset.class, "url");

  public static final b<String> textColor = new b<String>(WallpaperAsset.class, "textColor");

  public static final b<String> title = new b<String>(WallpaperAsset.class, "title");

  public static final b<String> desc = new b<String>(WallpaperAsset.class, "desc");

  public static final b<String> key = new b<String>(WallpaperAsset.class, "key");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{name,url,textColor,title,desc,
      key};

  public WallpaperAsset_Table(c databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WallpaperAsset> getModelClass() {
    return WallpaperAsset.class;
  }

  @Override
  public final String getTableName() {
    return "`wallpaper_assets`";
  }

  @Override
  public final WallpaperAsset newInstance() {
    return new WallpaperAsset();
  }

  /**
   * A null name, url or textColor is bound as "". title, desc and key go through a different call
   * with no such substitution.
   */
  @Override
  public final void bindToInsertStatement(g databaseStatement, WallpaperAsset model, int start) {
    if (model.name != null) {
      databaseStatement.a(start + 1, model.name);
    } else {
      databaseStatement.a(start + 1, "");
    }

    if (model.url != null) {
      databaseStatement.a(start + 2, model.url);
    } else {
      databaseStatement.a(start + 2, "");
    }

    if (model.getTextColor() != null) {
      databaseStatement.a(start + 3, model.getTextColor());
    } else {
      databaseStatement.a(start + 3, "");
    }

    databaseStatement.b(start + 4, model.getTitle());

    databaseStatement.b(start + 5, model.getDesc());

    databaseStatement.b(start + 6, model.getKey());
  }

  /**
   * Positions 1 to 6 fill SET, and position 7 fills WHERE `name`. Both take model.name, so after
   * the name is changed the update looks for a row under the new name, not the old one.
   */
  @Override
  public final void bindToUpdateStatement(g databaseStatement, WallpaperAsset model) {
    if (model.name != null) {
      databaseStatement.a(1, model.name);
    } else {
      databaseStatement.a(1, "");
    }

    if (model.url != null) {
      databaseStatement.a(2, model.url);
    } else {
      databaseStatement.a(2, "");
    }

    if (model.getTextColor() != null) {
      databaseStatement.a(3, model.getTextColor());
    } else {
      databaseStatement.a(3, "");
    }

    databaseStatement.b(4, model.getTitle());

    databaseStatement.b(5, model.getDesc());

    databaseStatement.b(6, model.getKey());

    if (model.name != null) {
      databaseStatement.a(7, model.name);
    } else {
      databaseStatement.a(7, "");
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `wallpaper_assets`(`name`,`url`,`textColor`,`title`,`desc`,`key`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `wallpaper_assets` SET `name`=?,`url`=?,`textColor`=?,`title`=?,`desc`=?,`key`=? WHERE `name`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps an existing table as it is, so columns added here do not reach a table
    // created earlier.
    return "CREATE TABLE IF NOT EXISTS `wallpaper_assets`(`name` TEXT, `url` TEXT, `textColor` TEXT, `title` TEXT, `desc` TEXT, `key` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final void loadFromCursor(j cursor, WallpaperAsset model) {
    model.name = cursor.a("name", "");
    model.url = cursor.a("url", "");
    // textColor is read with a "" argument like name and url. title, desc and key are read without
    // one.
    model.setTextColor(cursor.a("textColor", ""));
    model.setTitle(cursor.a("title"));
    model.setDesc(cursor.a("desc"));
    model.setKey(cursor.a("key"));
  }

  @Override
  public final boolean exists(WallpaperAsset model, i wrapper) {
    return q.b().a(WallpaperAsset.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
  }

  @Override
  public final n getPrimaryConditionClause(WallpaperAsset model) {
    n clause = n.h();
    clause.a((m<String>)name.a(model.name));
    return clause;
  }
}
