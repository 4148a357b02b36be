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
 * Maps PurchaseProduct to the purchase_products table. Every bind, query and cursor read below
 * must list the columns in the same order: identifier, robotId, span, price.
 */
public final class PurchaseProduct_Table extends e<PurchaseProduct> {
  public static final b<String> identifier = new b(PurchaseProduct.class, "identifier");

  public static final b<String> robotId = new b(PurchaseProduct.class, "robotId");

  public static final b<String> span = new b(PurchaseProduct.class, "span");

  public static final b<String> price = new b(PurchaseProduct.class, "price");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{identifier,robotId,span,price};

  public PurchaseProduct_Table(c databaseDefinition) {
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
   * pos offsets every index: with pos 0 the four values fill placeholders 1–4, and with pos 4 they
   * fill 5–8. A null identifier or span is bound as "", so all models with a null identifier share
   * that one key.
   */
  public final void bindToInsertStatement(g statement, PurchaseProduct model, int pos) {
    if(model.identifier != null) statement.a(pos + 1, model.identifier); else statement.a(pos + 1, "");
    statement.b(pos + 2, model.getRobotId());
    if(model.getSpan() != null) statement.a(pos + 3, model.getSpan()); else statement.a(pos + 3, "");
    statement.b(pos + 4, model.getPrice());
  }

  /**
   * Placeholders 1–4 follow the SET list. Placeholder 5 is the WHERE key, so the row is found by
   * the model's current identifier.
   */
  public final void bindToUpdateStatement(g statement, PurchaseProduct model) {
    if(model.identifier != null) statement.a(1, model.identifier); else statement.a(1, "");
    statement.b(2, model.getRobotId());
    if(model.getSpan() != null) statement.a(3, model.getSpan()); else statement.a(3, "");
    statement.b(4, model.getPrice());
    if(model.identifier != null) statement.a(5, model.identifier); else statement.a(5, "");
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

  public final void loadFromCursor(j cursor, PurchaseProduct model) {
    // These defaults mirror the binds: a NULL identifier or span comes back as "".
    model.identifier = cursor.a("identifier", "");
    model.setRobotId(cursor.a("robotId"));
    model.setSpan(cursor.a("span", ""));
    model.setPrice(cursor.a("price"));
  }

  public final boolean exists(PurchaseProduct model, i wrapper) {
    return q.b().a(PurchaseProduct.class).a(new p[]{this.getPrimaryConditionClause(model)}).c(wrapper);
  }

  public final n getPrimaryConditionClause(PurchaseProduct model) {
    n clause = n.h();
    clause.a((m<String>) ((b) identifier).a((Object) model.identifier));
    return clause;
  }
}
