/*
 * Maps PurchaseProduct objects to rows of the purchase_products table for DBFlow. The table has
 * four TEXT columns, and identifier is the primary key. Insert and update run prepared statements
 * whose placeholders the bind methods fill in the column order of ALL_COLUMN_PROPERTIES.
 * loadFromCursor fills a model back from a query row. Both exists and the UPDATE find their row by
 * the identifier value alone.
 */
package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class PurchaseProduct_Table extends ModelAdapter<PurchaseProduct> {
  public static final Property<String> identifier = new Property(PurchaseProduct.class, "identifier");

  public static final Property<String> robotId = new Property(PurchaseProduct.class, "robotId");

  public static final Property<String> span = new Property(PurchaseProduct.class, "span");

  public static final Property<String> price = new Property(PurchaseProduct.class, "price");

  /**
   * Order matches the INSERT and UPDATE column lists and the bind positions, so adding a column
   * means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{identifier,robotId,span,price};

  public PurchaseProduct_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final Class<PurchaseProduct> getModelClass() {
    return PurchaseProduct.class;
  }

  public final String getTableName() {
    return "`purchase_products`";
  }

  public final PurchaseProduct newInstance() {
    return new PurchaseProduct();
  }

  /**
   * Placeholders are pos+1 to pos+4, so with pos 0 they are 1–4. A null identifier or span is
   * bound as "", while robotId and price go to bindStringOrNull.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, PurchaseProduct model, int pos) {
    if(model.identifier != null) statement.bindString(pos + 1, model.identifier); else statement.bindString(pos + 1, "");
    statement.bindStringOrNull(pos + 2, model.getRobotId());
    if(model.getSpan() != null) statement.bindString(pos + 3, model.getSpan()); else statement.bindString(pos + 3, "");
    statement.bindStringOrNull(pos + 4, model.getPrice());
  }

  /**
   * Positions 1–4 feed the SET list and position 5 the WHERE key. Both take the model's current
   * identifier, so an update cannot rename a key: after identifier is changed on a model, the
   * update targets the row already holding the new value.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement, PurchaseProduct model) {
    if(model.identifier != null) statement.bindString(1, model.identifier); else statement.bindString(1, "");
    statement.bindStringOrNull(2, model.getRobotId());
    if(model.getSpan() != null) statement.bindString(3, model.getSpan()); else statement.bindString(3, "");
    statement.bindStringOrNull(4, model.getPrice());
    if(model.identifier != null) statement.bindString(5, model.identifier); else statement.bindString(5, "");
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `purchase_products`(`identifier`,`robotId`,`span`,`price`) VALUES (?,?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    return "UPDATE `purchase_products` SET `identifier`=?,`robotId`=?,`span`=?,`price`=? WHERE `identifier`=?";
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `purchase_products`(`identifier` TEXT, `robotId` TEXT, `span` TEXT, `price` TEXT, PRIMARY KEY(`identifier`))";
  }

  /**
   * identifier and span get "" when the column is absent or NULL, matching how they are bound;
   * robotId and price use the overload without a default.
   */
  public final void loadFromCursor(FlowCursor cursor, PurchaseProduct model) {
    model.identifier = cursor.getStringOrDefault("identifier", "");
    model.setRobotId(cursor.getStringOrDefault("robotId"));
    model.setSpan(cursor.getStringOrDefault("span", ""));
    model.setPrice(cursor.getStringOrDefault("price"));
  }

  public final boolean exists(PurchaseProduct model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(PurchaseProduct.class).where(new SQLOperator[]{this.getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  /**
   * Matches on identifier only, the table's sole primary key column, and serves as the count
   * condition in exists.
   */
  public final OperatorGroup getPrimaryConditionClause(PurchaseProduct model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and((Operator<String>) ((Property) identifier).eq((Object) model.identifier));
    return clause;
  }
}
