/*
 * Maps WallpaperAsset objects to the SQLite table wallpaper_assets, keyed by the name column. The
 * SQL strings fix the column order, the bind methods fill placeholders in that order on insert and
 * update, and loadFromCursor copies a row back by column name. exists and
 * getPrimaryConditionClause locate a row by its name alone.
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

public final class WallpaperAsset_Table extends ModelAdapter<WallpaperAsset> {


  public static final Property<String> name = new Property<String>(WallpaperAsset.class, "name");

  public static final Property<String> url = new Property<String>(WallpaperAsset.class, "url");

  public static final Property<String> textColor = new Property<String>(WallpaperAsset.class, "textColor");

  public static final Property<String> title = new Property<String>(WallpaperAsset.class, "title");

  public static final Property<String> desc = new Property<String>(WallpaperAsset.class, "desc");

  public static final Property<String> key = new Property<String>(WallpaperAsset.class, "key");

  /**
   * Same order as the INSERT columns and the table definition.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,url,textColor,title,desc,
      key};

  public WallpaperAsset_Table(DatabaseDefinition databaseDefinition) {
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

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, WallpaperAsset model, int start) {
    if (model.name != null) {
      databaseStatement.bindString(start + 1, model.name);
    } else {
      databaseStatement.bindString(start + 1, "");
    }

    if (model.url != null) {
      databaseStatement.bindString(start + 2, model.url);
    } else {
      databaseStatement.bindString(start + 2, "");
    }

    // textColor is read through its getter, unlike name and url, which are read as fields.
    if (model.getTextColor() != null) {
      databaseStatement.bindString(start + 3, model.getTextColor());
    } else {
      databaseStatement.bindString(start + 3, "");
    }

    databaseStatement.bindStringOrNull(start + 4, model.getTitle());

    databaseStatement.bindStringOrNull(start + 5, model.getDesc());

    databaseStatement.bindStringOrNull(start + 6, model.getKey());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, WallpaperAsset model) {
    if (model.name != null) {
      databaseStatement.bindString(1, model.name);
    } else {
      databaseStatement.bindString(1, "");
    }

    if (model.url != null) {
      databaseStatement.bindString(2, model.url);
    } else {
      databaseStatement.bindString(2, "");
    }

    if (model.getTextColor() != null) {
      databaseStatement.bindString(3, model.getTextColor());
    } else {
      databaseStatement.bindString(3, "");
    }

    databaseStatement.bindStringOrNull(4, model.getTitle());

    databaseStatement.bindStringOrNull(5, model.getDesc());

    databaseStatement.bindStringOrNull(6, model.getKey());

    if (model.name != null) {
      databaseStatement.bindString(7, model.name);
    } else {
      databaseStatement.bindString(7, "");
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
    // name is the TEXT primary key; IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `wallpaper_assets`(`name` TEXT, `url` TEXT, `textColor` TEXT, `title` TEXT, `desc` TEXT, `key` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WallpaperAsset model) {
    model.name = cursor.getStringOrDefault("name", "");
    model.url = cursor.getStringOrDefault("url", "");
    model.setTextColor(cursor.getStringOrDefault("textColor", ""));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setDesc(cursor.getStringOrDefault("desc"));
    model.setKey(cursor.getStringOrDefault("key"));
  }

  @Override
  public final boolean exists(WallpaperAsset model, DatabaseWrapper wrapper) {
    // Counts rows whose name equals the model's, using the same clause that identifies the row
    // elsewhere in this adapter.
    return SQLite.selectCountOf().from(WallpaperAsset.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WallpaperAsset model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }
}
