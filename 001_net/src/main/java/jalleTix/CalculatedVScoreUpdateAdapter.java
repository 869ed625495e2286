/*
 * Binds a CalculatedVScore into an UPDATE of the calculated_vscore row whose id equals the
 * entity's id, rewriting all five columns.
 */
package jalleTix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore;

public final class CalculatedVScoreUpdateAdapter extends EntityDeletionOrUpdateAdapter<CalculatedVScore> {
  public CalculatedVScoreUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override()
  public final String createQuery() {
    return "UPDATE `calculated_vscore` SET `id` = ?,`score` = ?,`confidenceLevel` = ?,`riskCategory` = ?,`logDate` = ? WHERE `id` = ?";
  }

  @Override()
  public final void bind(SupportSQLiteStatement statement, CalculatedVScore entity) {
    // The id fills both the SET value and, at placeholder 6, the WHERE key, so the row keeps its
    // id; an entity with id 9 when no row 9 exists updates nothing.
    statement.bindLong(1, entity.getId());
    // A null text field becomes SQL NULL for placeholders 2 to 5.
    if (entity.getScore() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getScore());
    }
    if (entity.getConfidenceLevel() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getConfidenceLevel());
    }
    if (entity.getRiskCategory() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getRiskCategory());
    }
    if (entity.getLogDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLogDate());
    }
    statement.bindLong(6, entity.getId());
  }
}
