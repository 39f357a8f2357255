/*
 * Holds the perspectives declared as site.perspective extensions, keyed by id in registration
 * order, and tracks which one is current. The constructor subscribes to selection and view events,
 * fills the map from the registry and then registers itself for session persistence. The stored
 * session value is the id of the last selected perspective. Selecting a Perspective makes it
 * current and stores its id, and changes to the main window notify the current perspective.
 * getDefault turns the stored id back into a perspective, falling back to the welcome one.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.Extension;
import alvolio.ia.gui.kernel.ExtensionHandler;
import alvolio.ia.gui.kernel.ExtensionRegistry;
import alvolio.ia.gui.kernel.Selection;
import alvolio.ia.gui.kernel.SiteEvent;
import alvolio.ia.gui.kernel.SiteEventHandler;
import alvolio.ia.gui.kernel.SiteEventListener;
import alvolio.ia.gui.kernel.event.SelectionEvent;
import alvolio.ia.gui.kernel.event.ViewAddedEvent;
import alvolio.ia.gui.kernel.event.ViewRemovedEvent;
import alvolio.ia.gui.kernel.event.WindowChangedEvent;
import alvolio.ia.gui.kernel.parts.EditorPart;
import alvolio.ia.gui.kernel.parts.Perspective;
import alvolio.ia.gui.kernel.parts.PerspectiveManager;
import alvolio.ia.gui.kernel.parts.RootPart;
import alvolio.ia.gui.kernel.parts.Site;
import alvolio.ia.gui.kernel.parts.ViewPart;
import alvolio.ia.gui.kernel.session.SessionItem;
import alvolio.ia.gui.kernel.session.SessionPersistor;
import alvolio.ia.gui.kernel.util.IconLibrary;
import alvolio.ia.gui.kernel.util.IconLoader;
import alvolio.share.util.ObjectUtil;
import alvolio.share.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Icon;

class PerspectiveManagerImpl extends SessionItem<String> implements PerspectiveManager, SiteEventListener {

   private static final Logger LOG = Logger.getLogger(PerspectiveManager.class.getName());

   private volatile Perspective current = null;
   /**
    * Insertion order is kept: a later extension with an existing id replaces the instance but
    * keeps the first one's position.
    */
   private final Map<String, Perspective> perspectives = new LinkedHashMap<String, Perspective>();
   private final Site site;

   PerspectiveManagerImpl(Site site) {
      super("site.perspective.default", String.class);
      this.site = site;
      SiteEventHandler eventHandler = site.getEventHandler();
      eventHandler.addEventListener(SelectionEvent.class, this);
      eventHandler.addEventListener(ViewAddedEvent.class, this);
      eventHandler.addEventListener(ViewRemovedEvent.class, this);

      initFromRegistry();

      SessionPersistor.getInstance().register(this);
   }

   @Override
   public Perspective getWelcome() {
      return getPerspectiveById("site.perspective.welcome");
   }

   @Override
   public Perspective getDefault() {
      // Without a stored id the welcome perspective is used. When the stored id names no
      // registered perspective, the welcome one is looked up instead, so the result is null only
      // if that one is missing too.
      String id = this.hasValue() ? this.getValue() : "site.perspective.welcome";
      Perspective perspective = getPerspectiveById(id);
      return (perspective != null || id == "site.perspective.welcome") ? perspective : getPerspectiveById("site.perspective.welcome");
   }

   @Override
   public Perspective getCurrent() {
      return current;
   }

   @Override
   public Perspective getPerspectiveById(String id) {
      return perspectives.get(id);
   }

   @Override
   public Perspective getPerspective(String title) {
      for (Perspective perspective : perspectives.values()) {
         // title must not be null; when several perspectives share a title, the first in
         // registration order wins.
         if (title.equals(perspective.getTitle())) return perspective;
      }
      return null;
   }

   @Override
   public List<Perspective> getPerspectives() {
      // Returns a fresh copy in registration order with the welcome perspective moved to the
      // front, so [A, welcome, B] becomes [welcome, A, B]; edits to the list do not touch the map.
      List<Perspective> list = new ArrayList<Perspective>(perspectives.values());
      if (list.isEmpty()) {
         LOG.warning("No perspectives registered");
      } else {
         Perspective welcome = getWelcome();
         if (welcome != null && list.get(0) != welcome) {
            list.remove(welcome);
            list.add(0, welcome);
         }
      }
      return list;
   }

   @Override
   public void selectionChanged(SiteEvent event) {
      if (event instanceof SelectionEvent) {
         Selection selectedItem = ((SelectionEvent) event).getSelection();
         Object object = selectedItem.getValue();
         if (object instanceof Perspective) {
            this.current = (Perspective) object;
            // The id becomes the session value, so getDefault can restore this selection. The menu
            // manager gets the root part as its active view only when that part is a ViewPart, and
            // null otherwise.
            this.setValue(current.getId());
            RootPart rootPart = site.getRootPart();
            if (!(rootPart instanceof ViewPart)) {
                rootPart = null;
            }
            site.getMenuManager().setActiveView(rootPart);
         }
      } else if (current != null && event instanceof WindowChangedEvent) {
         // Only changes to the main window reach the current perspective, and the removal of an
         // editor is ignored. Nothing happens before a perspective has first been selected.
         if (((WindowChangedEvent)event).getWindow() == site.getMainWindow() &&
               (!(event instanceof ViewRemovedEvent) || !(((ViewRemovedEvent)event).getView() instanceof EditorPart))) {
            current.changed();
         }
      }
   }

   private void initFromRegistry() {
       ExtensionHandler.handle(ExtensionRegistry.getInstance().getExtensions("site.perspective"), new ExtensionHandler() {

          @Override
         public boolean handle(Extension extension) throws Exception {
            // The id, type and category must all have content; a rejected extension returns false
            // and is not added.
            if (invalid(extension.getId(), extension.getType(), extension.getCategory())) {
               LOG.warning("Extension has one or more empty fields? "+extension);
               return false;
            }
            Perspective instance = ObjectUtil.newInstance(extension.getType(), Perspective.class);
            if (instance == null) {
               LOG.warning("Extension does not contain a perspective? "+extension);
               return false;
            }

            String view = extension.getView();
            boolean hasIcon = StringUtil.hasContent(view);
            if (!hasIcon) {
               LOG.warning("Perspective "+extension.getId()+" has no icon");
            }
            // A missing icon path is logged and replaced by the error icon rather than rejecting
            // the perspective; the category becomes the title.
            Icon icon = hasIcon ? IconLoader.getIcon(view) : IconLibrary.ERROR;

            instance.setId(extension.getId());
            instance.setTitle(extension.getCategory());
            instance.setIcon(icon);
            perspectives.put(extension.getId(), instance);

            return true;
         }
      });
   }

   private boolean invalid(String...params) {
      for (String s : params) {
         if (!StringUtil.hasContent(s)) return true;
      }
      return false;
   }


}
