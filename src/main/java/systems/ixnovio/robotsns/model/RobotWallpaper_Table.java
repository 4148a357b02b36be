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
 * Maps RobotWallpaper to robot_wallpapers, keyed on robotId alone, so each robotId has at most one
 * row.
 */
public final class RobotWallpaper_Table extends e<RobotWallpaper> {
  public static final b<String> robotId = new b(RobotWallpaper.class, "robotId");

  public static final b<String> key = new b(RobotWallpaper.class, "key");

  public static final b<String> uriStr = new b(RobotWallpaper.class, "uriStr");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{robotId,key,uriStr};

  public RobotWallpaper_Table(c databaseDefinition) {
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
   * uriStr goes to statement.b as it is.
   */
  public final void bindToInsertStatement(g statement, RobotWallpaper model, int pos) {
    if(model.robotId != null) statement.a(pos + 1, model.robotId); else statement.a(pos + 1, "");
    if(model.getKey() != null) statement.a(pos + 2, model.getKey()); else statement.a(pos + 2, "");
    statement.b(pos + 3, model.getUriStr());
  }

  public final void bindToUpdateStatement(g statement, RobotWallpaper model) {
    if(model.robotId != null) statement.a(1, model.robotId); else statement.a(1, "");
    if(model.getKey() != null) statement.a(2, model.getKey()); else statement.a(2, "");
    statement.b(3, model.getUriStr());
    // Placeholder 4 is the WHERE key and repeats the robotId bound at 1, so an update leaves the
    // row's robotId unchanged.
    if(model.robotId != null) statement.a(4, model.robotId); else statement.a(4, "");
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

  public final void loadFromCursor(j cursor, RobotWallpaper model) {
    // robotId and key default to "" when NULL, matching the binds; uriStr has no default.
    model.robotId = cursor.a("robotId", "");
    model.setKey(cursor.a("key", ""));
    model.setUriStr(cursor.a("uriStr"));
  }

  public final boolean exists(RobotWallpaper model, i wrapper) {
    return q.b().a(RobotWallpaper.class).a(new p[]{this.getPrimaryConditionClause(model)}).c(wrapper);
  }

  public final n getPrimaryConditionClause(RobotWallpaper model) {
    n clause = n.h();
    clause.a((m<String>) ((b) robotId).a((Object) model.robotId));
    return clause;
  }
}
