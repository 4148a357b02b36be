package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Maps Robot to the `robots` table. The bind positions in both bind methods, the column lists in
 * the three queries and ALL_COLUMN_PROPERTIES all follow the same 20-column order, so a change to
 * one must be made to all of them.
 */
public final class Robot_Table extends e<Robot> {


  public static final b<String> id = new b<String>(Robot.class, "id");

  public static final b<String> code = new b<String>(Robot.class, "code");

  public static final b<String> name = new b<String>(Robot.class, "name");

  public static final b<String> state = new b<String>(Robot.class, "state");

  public static final b<String> zipUrl = new b<String>(Robot.class, "zipUrl");

  public static final b<String> thumbUrl = new b<String>(Robot.class, "thumbUrl");

  public static final b<String> adItemFull = new b<String>(Robot.class, "adItemFull");

  public static final b<String> adItemBanner = new b<String>(Robot.class, "adItemBanner");

  public static final b<Integer> synchroRate = new b<Integer>(Robot.class, "synchroRate");

  public static final b<String> caption = new b<String>(Robot.class, "caption");

  public static final b<String> description = new b<String>(Robot.class, "description");

  public static final b<String> detailCaption = new b<String>(Robot.class, "detailCaption");

  public static final b<String> detailDescription = new b<String>(Robot.class, "detailDescription");

  public static final b<String> typeDescription = new b<String>(Robot.class, "typeDescription");

  public static final b<String> etcDescription = new b<String>(Robot.class, "etcDescription");

  public static final b<String> purchaseDescription = new b<String>(Robot.class, "purchaseDescription");

  public static final b<Integer> priority = new b<Integer>(Robot.class, "priority");

  public static final b<Integer> minVersion = new b<Integer>(Robot.class, "minVersion");

  public static final b<Integer> minAvailableVersion = new b<Integer>(Robot.class, "minAvailableVersion");

  public static final b<Boolean> using = new b<Boolean>(Robot.class, "using");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, code, name, state,
      zipUrl, thumbUrl, adItemFull, adItemBanner, synchroRate, caption, description, detailCaption,
      detailDescription, typeDescription, etcDescription, purchaseDescription, priority,
      minVersion, minAvailableVersion, using};

  public Robot_Table(c databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Robot> getModelClass() {
    return Robot.class;
  }

  @Override
  public final String getTableName() {
    return "`robots`";
  }

  @Override
  public final Robot newInstance() {
    return new Robot();
  }

  /**
   * Binds columns at start+1 through start+20, in the column order of getCompiledStatementQuery.
   * Null string fields are bound as "" rather than left unbound. adItemFull and adItemBanner go
   * through their getters with no such substitution.
   */
  @Override
  public final void bindToInsertStatement(g databaseStatement, Robot model, int start) {
    // A null id is written as "", so every model saved without an id shares one primary key value.
    if (model.id != null) {
      databaseStatement.a(start + 1, model.id);
    } else {
      databaseStatement.a(start + 1, "");
    }

    if (model.code != null) {
      databaseStatement.a(start + 2, model.code);
    } else {
      databaseStatement.a(start + 2, "");
    }

    if (model.name != null) {
      databaseStatement.a(start + 3, model.name);
    } else {
      databaseStatement.a(start + 3, "");
    }

    if (model.state != null) {
      databaseStatement.a(start + 4, model.state);
    } else {
      databaseStatement.a(start + 4, "");
    }

    if (model.zipUrl != null) {
      databaseStatement.a(start + 5, model.zipUrl);
    } else {
      databaseStatement.a(start + 5, "");
    }

    if (model.thumbUrl != null) {
      databaseStatement.a(start + 6, model.thumbUrl);
    } else {
      databaseStatement.a(start + 6, "");
    }

    databaseStatement.b(start + 7, model.getAdItemFull());

    databaseStatement.b(start + 8, model.getAdItemBanner());

    databaseStatement.a(start + 9, model.getSynchroRate());

    if (model.caption != null) {
      databaseStatement.a(start + 10, model.caption);
    } else {
      databaseStatement.a(start + 10, "");
    }

    if (model.description != null) {
      databaseStatement.a(start + 11, model.description);
    } else {
      databaseStatement.a(start + 11, "");
    }

    if (model.detailCaption != null) {
      databaseStatement.a(start + 12, model.detailCaption);
    } else {
      databaseStatement.a(start + 12, "");
    }

    if (model.detailDescription != null) {
      databaseStatement.a(start + 13, model.detailDescription);
    } else {
      databaseStatement.a(start + 13, "");
    }

    if (model.typeDescription != null) {
      databaseStatement.a(start + 14, model.typeDescription);
    } else {
      databaseStatement.a(start + 14, "");
    }

    if (model.etcDescription != null) {
      databaseStatement.a(start + 15, model.etcDescription);
    } else {
      databaseStatement.a(start + 15, "");
    }

    if (model.purchaseDescription != null) {
      databaseStatement.a(start + 16, model.purchaseDescription);
    } else {
      databaseStatement.a(start + 16, "");
    }

    databaseStatement.a(start + 17, model.getPriority());

    databaseStatement.a(start + 18, model.getMinVersion());

    databaseStatement.a(start + 19, model.getMinAvailableVersion());

    // The boolean is stored as 1 or 0 in the INTEGER `using` column.
    databaseStatement.a(start + 20, model.getUsing() ? 1L : 0L);
  }

  /**
   * Binds the 20 SET values at positions 1 to 20 and the WHERE key at 21, matching
   * getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(g databaseStatement, Robot model) {
    if (model.id != null) {
      databaseStatement.a(1, model.id);
    } else {
      databaseStatement.a(1, "");
    }

    if (model.code != null) {
      databaseStatement.a(2, model.code);
    } else {
      databaseStatement.a(2, "");
    }

    if (model.name != null) {
      databaseStatement.a(3, model.name);
    } else {
      databaseStatement.a(3, "");
    }

    if (model.state != null) {
      databaseStatement.a(4, model.state);
    } else {
      databaseStatement.a(4, "");
    }

    if (model.zipUrl != null) {
      databaseStatement.a(5, model.zipUrl);
    } else {
      databaseStatement.a(5, "");
    }

    if (model.thumbUrl != null) {
      databaseStatement.a(6, model.thumbUrl);
    } else {
      databaseStatement.a(6, "");
    }

    databaseStatement.b(7, model.getAdItemFull());

    databaseStatement.b(8, model.getAdItemBanner());

    databaseStatement.a(9, model.getSynchroRate());

    if (model.caption != null) {
      databaseStatement.a(10, model.caption);
    } else {
      databaseStatement.a(10, "");
    }

    if (model.description != null) {
      databaseStatement.a(11, model.description);
    } else {
      databaseStatement.a(11, "");
    }

    if (model.detailCaption != null) {
      databaseStatement.a(12, model.detailCaption);
    } else {
      databaseStatement.a(12, "");
    }

    if (model.detailDescription != null) {
      databaseStatement.a(13, model.detailDescription);
    } else {
      databaseStatement.a(13, "");
    }

    if (model.typeDescription != null) {
      databaseStatement.a(14, model.typeDescription);
    } else {
      databaseStatement.a(14, "");
    }

    if (model.etcDescription != null) {
      databaseStatement.a(15, model.etcDescription);
    } else {
      databaseStatement.a(15, "");
    }

    if (model.purchaseDescription != null) {
      databaseStatement.a(16, model.purchaseDescription);
    } else {
      databaseStatement.a(16, "");
    }

    databaseStatement.a(17, model.getPriority());

    databaseStatement.a(18, model.getMinVersion());

    databaseStatement.a(19, model.getMinAvailableVersion());

    databaseStatement.a(20, model.getUsing() ? 1L : 0L);

    // Uses the same null-to-"" rule as position 1, so the WHERE clause finds a row that was stored
    // with a null id. SET `id` and WHERE `id` both take model.id, so an update never moves a row
    // to a new id.
    if (model.id != null) {
      databaseStatement.a(21, model.id);
    } else {
      databaseStatement.a(21, "");
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `robots`(`id`,`code`,`name`,`state`,`zipUrl`,`thumbUrl`,`adItemFull`,`adItemBanner`,`synchroRate`,`caption`,`description`,`detailCaption`,`detailDescription`,`typeDescription`,`etcDescription`,`purchaseDescription`,`priority`,`minVersion`,`minAvailableVersion`,`using`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `robots` SET `id`=?,`code`=?,`name`=?,`state`=?,`zipUrl`=?,`thumbUrl`=?,`adItemFull`=?,`adItemBanner`=?,`synchroRate`=?,`caption`=?,`description`=?,`detailCaption`=?,`detailDescription`=?,`typeDescription`=?,`etcDescription`=?,`purchaseDescription`=?,`priority`=?,`minVersion`=?,`minAvailableVersion`=?,`using`=? WHERE `id`=?";
  }

  /**
   * IF NOT EXISTS leaves an existing table untouched, so columns added here do not appear in a
   * table created earlier.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `robots`(`id` TEXT, `code` TEXT, `name` TEXT, `state` TEXT, `zipUrl` TEXT, `thumbUrl` TEXT, `adItemFull` TEXT, `adItemBanner` TEXT, `synchroRate` INTEGER, `caption` TEXT, `description` TEXT, `detailCaption` TEXT, `detailDescription` TEXT, `typeDescription` TEXT, `etcDescription` TEXT, `purchaseDescription` TEXT, `priority` INTEGER, `minVersion` INTEGER, `minAvailableVersion` INTEGER, `using` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(j cursor, Robot model) {
    model.id = cursor.a("id", "");
    model.code = cursor.a("code", "");
    model.name = cursor.a("name", "");
    model.state = cursor.a("state", "");
    model.zipUrl = cursor.a("zipUrl", "");
    model.thumbUrl = cursor.a("thumbUrl", "");
    model.setAdItemFull(cursor.a("adItemFull"));
    model.setAdItemBanner(cursor.a("adItemBanner"));
    model.setSynchroRate(cursor.b("synchroRate"));
    model.caption = cursor.a("caption", "");
    model.description = cursor.a("description", "");
    model.detailCaption = cursor.a("detailCaption", "");
    model.detailDescription = cursor.a("detailDescription", "");
    model.typeDescription = cursor.a("typeDescription", "");
    model.etcDescription = cursor.a("etcDescription", "");
    model.purchaseDescription = cursor.a("purchaseDescription", "");
    model.setPriority(cursor.b("priority"));
    model.setMinVersion(cursor.b("minVersion"));
    model.setMinAvailableVersion(cursor.b("minAvailableVersion"));
    // A `using` column that is absent from the cursor (index -1) or holds NULL loads as false.
    int index_using = cursor.getColumnIndex("using");
    if(index_using != -1 && !cursor.isNull(index_using)) {
      model.setUsing(cursor.f(index_using));
    } else {
      model.setUsing(false);
    }
    // loads the related purchase products
    model.getPurchaseProducts();
  }

  @Override
  public final boolean exists(Robot model, i wrapper) {
    return q.b().a(Robot.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
  }

  /**
   * Rows are identified by id alone. Both exists and the update's WHERE clause depend on this
   * condition.
   */
  @Override
  public final n getPrimaryConditionClause(Robot model) {
    n clause = n.h();
    clause.a((m<String>)id.a(model.id));
    return clause;
  }

  /**
   * The robot row is saved first. Its purchase products are then saved even when that save
   * returned false, and the returned value reflects only the robot row. A null product list is
   * skipped.
   */
  @Override
  public final boolean save(Robot model) {
    boolean saved = super.save(model);
    if(model.getPurchaseProducts() != null) {
      FlowManager.g(PurchaseProduct.class).saveAll(model.getPurchaseProducts());
    }
    return saved;
  }
}
