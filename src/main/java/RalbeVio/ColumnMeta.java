/*
 * Holds the descriptive data shared by columns and leaves the type code and nullability to
 * subclasses. Precision and scale start at 1 and the strings start empty, so sameAs never meets
 * null unless a setter stores one.
 */
package RalbeVio;

abstract class ColumnMeta extends MetadataItem {

   private String name = "";
   private String typeName = "";
   private String remarks = "";
   private int precision = 1;
   private int scale = 1;

   public ColumnMeta() {
   }

   public abstract int getTypeCode();

   public abstract int getNullable();

   public int getScale() {
      return scale;
   }

   public int getPrecision() {
      return precision;
   }

   public void setPrecision(int precision) {
      this.precision = precision;
   }

   public String getName() {
      return name;
   }

   public void setName(String columnName) {
      this.name = columnName;
   }

   public String getTypeName() {
      return typeName;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   /**
    * A precision of zero or below is read as having no limit.
    */
   public boolean isUnlimited() {
      return getPrecision() <= 0;
   }

   /**
    * Compares name, type name, precision, scale and remarks only; type code and nullability are
    * not checked, and that must be non-null.
    */
   public boolean sameAs(ColumnMeta that) {
      return this.name.equals(that.name)
              && this.typeName.equals(that.typeName)
              && this.precision == that.precision
              && this.scale == that.scale
              && this.remarks.equals(that.remarks);
   }

   public boolean isStringType() {
      return getTypeCode() == 2;
   }
}
