/*
 * Maps RobotWallpaper objects to the robot_wallpapers table for DBFlow, with robotId as the only
 * primary key column, so the table keeps one row per robotId value whatever its key. The bind
 * methods fill the prepared INSERT and UPDATE statements, and loadFromCursor fills a model from a
 * query row. exists and the UPDATE's WHERE clause both find a row by robotId.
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

public final class RobotWallpaper_Table extends ModelAdapter<RobotWallpaper> {
  public static final Property<String> robotId = new Property(RobotWallpaper.class, "robotId");

  public static final Property<String> key = new Property(RobotWallpaper.class, "key");

  public static final Property<String> uriStr = new Property(RobotWallpaper.class, "uriStr");

  /**
   * Order matches the column lists in the INSERT, UPDATE and CREATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{robotId,key,uriStr};

  public RobotWallpaper_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final Class<RobotWallpaper> getModelClass() {
    return RobotWallpaper.class;
  }

  public final String getTableName() {
    return "`robot_wallpapers`";
  }

  public final RobotWallpaper newInstance() {
    return new RobotWallpaper();
  }

  /**
   * With pos 0 the values fill placeholders 1–3. A null robotId or key is bound as "", while
   * uriStr goes to bindStringOrNull as it is.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, RobotWallpaper model, int pos) {
    if(model.robotId != null) statement.bindString(pos + 1, model.robotId); else statement.bindString(pos + 1, "");
    if(model.getKey() != null) statement.bindString(pos + 2, model.getKey()); else statement.bindString(pos + 2, "");
    statement.bindStringOrNull(pos + 3, model.getUriStr());
  }

  /**
   * Positions 1–3 feed the SET list and 4 the WHERE key, and both use the model's current robotId,
   * so an update cannot move a row to a new robotId. A null robotId or key becomes "", and a null
   * uriStr becomes SQL NULL.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement, RobotWallpaper model) {
    if(model.robotId != null) statement.bindString(1, model.robotId); else statement.bindString(1, "");
    if(model.getKey() != null) statement.bindString(2, model.getKey()); else statement.bindString(2, "");
    statement.bindStringOrNull(3, model.getUriStr());
    if(model.robotId != null) statement.bindString(4, model.robotId); else statement.bindString(4, "");
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `robot_wallpapers`(`robotId`,`key`,`uriStr`) VALUES (?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    return "UPDATE `robot_wallpapers` SET `robotId`=?,`key`=?,`uriStr`=? WHERE `robotId`=?";
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `robot_wallpapers`(`robotId` TEXT, `key` TEXT, `uriStr` TEXT, PRIMARY KEY(`robotId`))";
  }

  /**
   * robotId and key fall back to "" when absent or NULL, mirroring how they are bound; uriStr uses
   * the overload without a default.
   */
  public final void loadFromCursor(FlowCursor cursor, RobotWallpaper model) {
    model.robotId = cursor.getStringOrDefault("robotId", "");
    model.setKey(cursor.getStringOrDefault("key", ""));
    model.setUriStr(cursor.getStringOrDefault("uriStr"));
  }

  public final boolean exists(RobotWallpaper model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(RobotWallpaper.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * key takes no part in matching, so two models with the same robotId and different keys match
   * the same row.
   */
  public final OperatorGroup getPrimaryConditionClause(RobotWallpaper model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(robotId.eq(model.robotId));
    return clause;
  }
}
