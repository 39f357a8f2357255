package alvolio.ia.gui.kernel;

/**
 * An extension registered at an extension point of the {@link ExtensionRegistry}: an id, the class
 * name of its type, a category and a view. Perspectives take the category as their title and the
 * view as their icon path; editors take the category as the class name of the values they edit.
 */
public class Extension {
   private final String id;
   private final String type;
   private final String category;
   private final String view;

   public Extension(String id, String type, String category, String view) {
      this.id = id;
      this.type = type;
      this.category = category;
      this.view = view;
   }

   public String getId() {
      return id;
   }

   public String getType() {
      return type;
   }

   public String getCategory() {
      return category;
   }

   public String getView() {
      return view;
   }

   @Override
   public String toString() {
      return id + "[" + type + ", " + category + ", " + view + "]";
   }
}
