package dao;

import b1.b_2;

import f1.a_2;

public final class Migration1To2
  extends b_2
{
  public Migration1To2()
  {
    super(1, 2);
  }
  
  @Override
  public void a(a_2 paramDatabase)
  {
    // Existing rows get NULL, which the readers map to a null purchase flag, not false.
    paramDatabase.o("ALTER TABLE `maps` ADD COLUMN `is_purchased` INTEGER DEFAULT NULL");
  }
}
