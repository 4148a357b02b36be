/*
 * Maps Robot objects to rows of the SQLite table robots through DBFlow's ModelAdapter contract.
 * The static Property fields name each column for typed queries. The INSERT and UPDATE strings fix
 * the placeholder order, and the bind methods fill those placeholders in the same order from the
 * model's fields and getters. loadFromCursor goes the other way, copying a result row back into a
 * Robot by column name. save writes the robot row first and then passes any attached purchase
 * products to the PurchaseProduct adapter, so one call covers both.
 */
package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The SQL strings, the bind methods and ALL_COLUMN_PROPERTIES must stay aligned column for column;
 * reordering one without the others would write values into the wrong columns.
 */
public final class Robot_Table extends ModelAdapter<Robot> {


  /**
   * Column handle used to build typed conditions; getPrimaryConditionClause turns this one into
   * the id equality that identifies a row.
   */
  public static final Property<String> id = new Property<String>(Robot.class, "id");

  public static final Property<String> code = new Property<String>(Robot.class, "code");

  public static final Property<String> name = new Property<String>(Robot.class, "name");

  public static final Property<String> state = new Property<String>(Robot.class, "state");

  public static final Property<String> zipUrl = new Property<String>(Robot.class, "zipUrl");

  public static final Property<String> thumbUrl = new Property<String>(Robot.class, "thumbUrl");

  public static final Property<String> adItemFull = new Property<String>(Robot.class, "adItemFull");

  public static final Property<String> adItemBanner = new Property<String>(Robot.class, "adItemBanner");

  /**
   * Integer columns such as this one, priority and the two version fields are written with
   * bindLong and read with getIntOrDefault, so a NULL in the table loads as 0.
   */
  public static final Property<Integer> synchroRate = new Property<Integer>(Robot.class, "synchroRate");

  public static final Property<String> caption = new Property<String>(Robot.class, "caption");

  public static final Property<String> description = new Property<String>(Robot.class, "description");

  public static final Property<String> detailCaption = new Property<String>(Robot.class, "detailCaption");

  public static final Property<String> detailDescription = new Property<String>(Robot.class, "detailDescription");

  public static final Property<String> typeDescription = new Property<String>(Robot.class, "typeDescription");

  public static final Property<String> etcDescription = new Property<String>(Robot.class, "etcDescription");

  public static final Property<String> purchaseDescription = new Property<String>(Robot.class, "purchaseDescription");

  public static final Property<Integer> priority = new Property<Integer>(Robot.class, "priority");

  public static final Property<Integer> minVersion = new Property<Integer>(Robot.class, "minVersion");

  public static final Property<Integer> minAvailableVersion = new Property<Integer>(Robot.class, "minAvailableVersion");

  /**
   * Stored as INTEGER 1 or 0, since SQLite has no boolean type; the column name is also an SQL
   * keyword, which is why every query quotes column names with backticks.
   */
  public static final Property<Boolean> using = new Property<Boolean>(Robot.class, "using");

  /**
   * Listed in the same order as the columns of the INSERT statement and the table definition.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, name, state,
      zipUrl, thumbUrl, adItemFull, adItemBanner, synchroRate, caption, description, detailCaption,
      detailDescription, typeDescription, etcDescription, purchaseDescription, priority,
      minVersion, minAvailableVersion, using};

  /**
   * The definition names the database this table belongs to and is passed straight to the base
   * adapter.
   */
  public Robot_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Robot> getModelClass() {
    return Robot.class;
  }

  @Override
  public final String getTableName() {
    // Backticks keep the name quoted when it is placed into query text.
    return "`robots`";
  }

  @Override
  public final Robot newInstance() {
    return new Robot();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Robot model, int start) {
    if (model.id != null) {
      databaseStatement.bindString(start + 1, model.id);
    } else {
      databaseStatement.bindString(start + 1, "");
    }

    if (model.code != null) {
      databaseStatement.bindString(start + 2, model.code);
    } else {
      databaseStatement.bindString(start + 2, "");
    }

    if (model.name != null) {
      databaseStatement.bindString(start + 3, model.name);
    } else {
      databaseStatement.bindString(start + 3, "");
    }

    if (model.state != null) {
      databaseStatement.bindString(start + 4, model.state);
    } else {
      databaseStatement.bindString(start + 4, "");
    }

    if (model.zipUrl != null) {
      databaseStatement.bindString(start + 5, model.zipUrl);
    } else {
      databaseStatement.bindString(start + 5, "");
    }

    if (model.thumbUrl != null) {
      databaseStatement.bindString(start + 6, model.thumbUrl);
    } else {
      databaseStatement.bindString(start + 6, "");
    }

    // Unlike the neighbouring text columns, the two ad fields go through getters and keep a null
    // as SQL NULL.
    databaseStatement.bindStringOrNull(start + 7, model.getAdItemFull());

    databaseStatement.bindStringOrNull(start + 8, model.getAdItemBanner());

    databaseStatement.bindLong(start + 9, model.getSynchroRate());

    if (model.caption != null) {
      databaseStatement.bindString(start + 10, model.caption);
    } else {
      databaseStatement.bindString(start + 10, "");
    }

    if (model.description != null) {
      databaseStatement.bindString(start + 11, model.description);
    } else {
      databaseStatement.bindString(start + 11, "");
    }

    if (model.detailCaption != null) {
      databaseStatement.bindString(start + 12, model.detailCaption);
    } else {
      databaseStatement.bindString(start + 12, "");
    }

    if (model.detailDescription != null) {
      databaseStatement.bindString(start + 13, model.detailDescription);
    } else {
      databaseStatement.bindString(start + 13, "");
    }

    if (model.typeDescription != null) {
      databaseStatement.bindString(start + 14, model.typeDescription);
    } else {
      databaseStatement.bindString(start + 14, "");
    }

    if (model.etcDescription != null) {
      databaseStatement.bindString(start + 15, model.etcDescription);
    } else {
      databaseStatement.bindString(start + 15, "");
    }

    if (model.purchaseDescription != null) {
      databaseStatement.bindString(start + 16, model.purchaseDescription);
    } else {
      databaseStatement.bindString(start + 16, "");
    }

    databaseStatement.bindLong(start + 17, model.getPriority());

    databaseStatement.bindLong(start + 18, model.getMinVersion());

    databaseStatement.bindLong(start + 19, model.getMinAvailableVersion());

    // true is stored as 1 and false as 0.
    databaseStatement.bindLong(start + 20, model.getUsing() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Robot model) {
    if (model.id != null) {
      databaseStatement.bindString(1, model.id);
    } else {
      databaseStatement.bindString(1, "");
    }

    if (model.code != null) {
      databaseStatement.bindString(2, model.code);
    } else {
      databaseStatement.bindString(2, "");
    }

    if (model.name != null) {
      databaseStatement.bindString(3, model.name);
    } else {
      databaseStatement.bindString(3, "");
    }

    if (model.state != null) {
      databaseStatement.bindString(4, model.state);
    } else {
      databaseStatement.bindString(4, "");
    }

    if (model.zipUrl != null) {
      databaseStatement.bindString(5, model.zipUrl);
    } else {
      databaseStatement.bindString(5, "");
    }

    if (model.thumbUrl != null) {
      databaseStatement.bindString(6, model.thumbUrl);
    } else {
      databaseStatement.bindString(6, "");
    }

    databaseStatement.bindStringOrNull(7, model.getAdItemFull());

    databaseStatement.bindStringOrNull(8, model.getAdItemBanner());

    databaseStatement.bindLong(9, model.getSynchroRate());

    if (model.caption != null) {
      databaseStatement.bindString(10, model.caption);
    } else {
      databaseStatement.bindString(10, "");
    }

    if (model.description != null) {
      databaseStatement.bindString(11, model.description);
    } else {
      databaseStatement.bindString(11, "");
    }

    if (model.detailCaption != null) {
      databaseStatement.bindString(12, model.detailCaption);
    } else {
      databaseStatement.bindString(12, "");
    }

    if (model.detailDescription != null) {
      databaseStatement.bindString(13, model.detailDescription);
    } else {
      databaseStatement.bindString(13, "");
    }

    if (model.typeDescription != null) {
      databaseStatement.bindString(14, model.typeDescription);
    } else {
      databaseStatement.bindString(14, "");
    }

    if (model.etcDescription != null) {
      databaseStatement.bindString(15, model.etcDescription);
    } else {
      databaseStatement.bindString(15, "");
    }

    if (model.purchaseDescription != null) {
      databaseStatement.bindString(16, model.purchaseDescription);
    } else {
      databaseStatement.bindString(16, "");
    }

    databaseStatement.bindLong(17, model.getPriority());

    databaseStatement.bindLong(18, model.getMinVersion());

    databaseStatement.bindLong(19, model.getMinAvailableVersion());

    databaseStatement.bindLong(20, model.getUsing() ? 1L : 0L);

    // Position 21 feeds the WHERE placeholder; a null id is bound as "", the same key an insert
    // would have written for it.
    if (model.id != null) {
      databaseStatement.bindString(21, model.id);
    } else {
      databaseStatement.bindString(21, "");
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `robots`(`id`,`code`,`name`,`state`,`zipUrl`,`thumbUrl`,`adItemFull`,`adItemBanner`,`synchroRate`,`caption`,`description`,`detailCaption`,`detailDescription`,`typeDescription`,`etcDescription`,`purchaseDescription`,`priority`,`minVersion`,`minAvailableVersion`,`using`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause adds a 21st placeholder, so bindToUpdateStatement must bind one more value
    // than there are columns.
    return "UPDATE `robots` SET `id`=?,`code`=?,`name`=?,`state`=?,`zipUrl`=?,`thumbUrl`=?,`adItemFull`=?,`adItemBanner`=?,`synchroRate`=?,`caption`=?,`description`=?,`detailCaption`=?,`detailDescription`=?,`typeDescription`=?,`etcDescription`=?,`purchaseDescription`=?,`priority`=?,`minVersion`=?,`minAvailableVersion`=?,`using`=? WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this against an existing database a no-op; id is the primary
    // key, so a second insert with the same id conflicts rather than adding a row.
    return "CREATE TABLE IF NOT EXISTS `robots`(`id` TEXT, `code` TEXT, `name` TEXT, `state` TEXT, `zipUrl` TEXT, `thumbUrl` TEXT, `adItemFull` TEXT, `adItemBanner` TEXT, `synchroRate` INTEGER, `caption` TEXT, `description` TEXT, `detailCaption` TEXT, `detailDescription` TEXT, `typeDescription` TEXT, `etcDescription` TEXT, `purchaseDescription` TEXT, `priority` INTEGER, `minVersion` INTEGER, `minAvailableVersion` INTEGER, `using` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Robot model) {
    model.id = cursor.getStringOrDefault("id", "");
    model.code = cursor.getStringOrDefault("code", "");
    model.name = cursor.getStringOrDefault("name", "");
    model.state = cursor.getStringOrDefault("state", "");
    model.zipUrl = cursor.getStringOrDefault("zipUrl", "");
    model.thumbUrl = cursor.getStringOrDefault("thumbUrl", "");
    model.setAdItemFull(cursor.getStringOrDefault("adItemFull"));
    model.setAdItemBanner(cursor.getStringOrDefault("adItemBanner"));
    model.setSynchroRate(cursor.getIntOrDefault("synchroRate"));
    model.caption = cursor.getStringOrDefault("caption", "");
    model.description = cursor.getStringOrDefault("description", "");
    model.detailCaption = cursor.getStringOrDefault("detailCaption", "");
    model.detailDescription = cursor.getStringOrDefault("detailDescription", "");
    model.typeDescription = cursor.getStringOrDefault("typeDescription", "");
    model.etcDescription = cursor.getStringOrDefault("etcDescription", "");
    model.purchaseDescription = cursor.getStringOrDefault("purchaseDescription", "");
    model.setPriority(cursor.getIntOrDefault("priority"));
    model.setMinVersion(cursor.getIntOrDefault("minVersion"));
    model.setMinAvailableVersion(cursor.getIntOrDefault("minAvailableVersion"));
    // getColumnIndex gives -1 when the cursor lacks the column; that case and a NULL value both
    // load as false.
    int index_using = cursor.getColumnIndex("using");
    if(index_using != -1 && !cursor.isNull(index_using)) {
      model.setUsing(cursor.getBoolean(index_using));
    } else {
      model.setUsing(false);
    }
    // loads the related purchase products
    model.getPurchaseProducts();
  }

  @Override
  public final boolean exists(Robot model, DatabaseWrapper wrapper) {
    // Runs a COUNT query restricted to this model's id and reports whether it returned data.
    return SQLite.selectCountOf().from(Robot.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Robot model) {
    // The clause holds a single equality on id, the table's only key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean save(Robot model) {
    boolean saved = super.save(model);
    if(model.getPurchaseProducts() != null) {
      FlowManager.getModelAdapter(PurchaseProduct.class).saveAll(model.getPurchaseProducts());
    }
    return saved;
  }
}
