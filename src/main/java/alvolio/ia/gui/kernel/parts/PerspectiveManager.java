/*
 * Looks up the site's perspectives by id or title and names the welcome, default and current ones.
 */
package alvolio.ia.gui.kernel.parts;

import java.util.List;

/**
 * Manages the perspectives of the site.
 */
public interface PerspectiveManager {

   Perspective getWelcome();

   Perspective getDefault();

   Perspective getCurrent();

   Perspective getPerspectiveById(String id);

   Perspective getPerspective(String title);

   List<Perspective> getPerspectives();
}
