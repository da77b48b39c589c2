/*
 * Runs one frame of a side-scrolling world: clamps the frame time, refreshes the view rectangle
 * from the camera and drops bodies queued for removal. While a level-load countdown is running it
 * only draws and counts down, then reset loads the pending level. Otherwise it acts the stages,
 * lets the resolver move solids, applies gravity and steps each active in-view body, resolves it
 * against solids and pair-tests it against later bodies. Background and HUD are drawn with zoom 1
 * at the origin, the game stage with the live camera.
 */
package com.melvevio.games.platformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.melvevio.games.GameState;

public class PlatformWorld extends com.melvevio.games.StageScreen {
    public static boolean debugMode = false;
	protected WorldCamera camera;
	private Array<WorldBody> bodies;
	private Array<WorldBody> removed;
	protected Vector2 gravity;
	private CollisionResolver collisionResolver;
	protected Vector2 tmpForce = new Vector2();
	protected Vector2 tmpVelocity = new Vector2();
	
	private Vector2 tmpVector = new Vector2();
	private Vector2 tmpDelta = new Vector2();
	private float countdown = -1;
	private String pendingLevel;
	private Rectangle viewBounds = new Rectangle();
	
	public PlatformWorld() {
		super();
		
		camera = new WorldCamera(viewCamera);
		gravity = new Vector2(0,-400);
		bodies = new Array<WorldBody>();
		removed = new Array<WorldBody>();
		collisionResolver = new CollisionResolver(this);
		
		reset();
	}
	
	// ****************** STATIC METHODS *****************************
	
	public static float distanceSquared(float x1,float y1, float x2,float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return dx*dx+dy*dy;
	}
	
	// ****************** METHODS *****************************
	
	private void flushRemoved() {
		int n = removed.size;
		for (int i=0;i<n;i++)
			bodies.removeValue(removed.get(i),true);
		
		removed.clear();
	}
	
	@Override
	protected void update(float delta) {
		// Caps a long frame at about 1/12 second, so a 0.2 s hitch advances bodies by 0.0833 s and
		// they cannot jump through thin solids.
		if (delta>0.0833f)
			delta=0.0833f;
		
		viewBounds.width = camera.getWidth();
		viewBounds.height = camera.getHeight();
		viewBounds.x = camera.getX();
		viewBounds.y = camera.getY();
		
		// Bodies passed to removeBody leave the list only here, so the list does not change while
		// the loops below walk it.
		flushRemoved();
		
		// countdown above 0 means a load is pending; reset sets it back to -1.
		if (countdown>0f) {
			countdown-=delta;
			if (countdown<=0f)
				reset();
			
			drawPaused(delta);
			postUpdate(delta);
			return;
		}
        
		camera.update(delta);
		
		Gdx.gl.glClearColor(255, 255, 255, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		preUpdate(delta);
		gameStage.act(delta);
        hudStage.act(delta);
		
		postUpdate(delta);
		int n = bodies.size;
		
		collisionResolver.update(delta,bodies,viewBounds);
		
	
		
		for (int i=0;i<n;i++) {
			
			WorldBody body = bodies.get(i);
			if (!body.isActive()) continue;
			
			if (!isInView(body,viewBounds)) {
				body.outOfView = true;	
				body.onOutOfView();
				continue;
			}
			
			body.outOfView = false;
			
			if (!body.noGravity) {
				// Gravity is in units per second squared: at delta 1/60 it adds about -6.67 to the
				// y velocity.
				tmpDelta.set(gravity);
				tmpDelta.scl(delta);
			    body.addVelocity(tmpDelta);
			}
			
		    body.step(delta);
		    
		    if (body.ignoreCollisions)
		    {
		    	continue;
		    }
		    
			if (!body.ignoreTiles) {
			     collisionResolver.resolve(body, delta);
			}
				
			// j starts after i so each pair is tested once. For bodies after i, outOfView still
			// holds the previous frame's value, since they are classified later in this loop.
			for (int j=i+1;j<n;j++) {
				WorldBody other = bodies.get(j);
				if (other.ignoreCollisions) continue;
			
				if (other.outOfView) continue;
				if (!other.isActive()) continue;
				
				if (body.overlaps(other)) {
					onCollision(body, other, delta);
				}
			}
			
		}
		// Camera position and zoom are saved and put back around each stage draw, so only the game
		// stage follows the camera.
		float cx = camera.getX();
		float cy = camera.getY();
		float zoom = viewCamera.zoom;
		viewCamera.zoom = 1;
		camera.setX(0);
		camera.setY(0);
		
		backgroundStage.draw();
		viewCamera.zoom = zoom;
		camera.setX(cx);
		camera.setY(cy);
		
		gameStage.draw();
		
		viewCamera.zoom = 1;
		camera.setX(0);
		camera.setY(0);
		hudStage.draw();
		
		viewCamera.zoom = zoom;
		camera.setX(cx);
		camera.setY(cy);
		
	}
	
	public void scheduleLoad(float delay,String nextLevel) {
		pendingLevel = nextLevel;
		countdown = delay;
		GameState.transitioning = true;
	}
	
	
	protected void onCollision(WorldBody body1,WorldBody body2,float delta) {
		
	}
	
	@Override
	protected void preUpdate(float delta) {
	  
	}
	
	
	@Override
	public void drawPaused(float delta) {
		Gdx.gl.glClearColor(255, 255, 255, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		hudStage.act(delta);
		float cx = camera.getX();
		float cy = camera.getY();
		float zoom = viewCamera.zoom;
		viewCamera.zoom = 1;
		camera.setX(0);
		camera.setY(0);
		backgroundStage.draw();
		viewCamera.zoom = zoom;
		camera.setX(cx);
		camera.setY(cy);
        gameStage.draw();
		
		viewCamera.zoom = 1;
		camera.setX(0);
		camera.setY(0);
		hudStage.draw();
		
		viewCamera.zoom = zoom;
		camera.setX(cx);
		camera.setY(cy);
	}
	
	protected void loadLevel(String level) {
		
	}
	

	public void addSolid(WorldBody body,boolean isStatic) {
		collisionResolver.addBody(body, isStatic);	
	}
	
	public Array<WorldBody> getBodies() {
		return bodies;
	}
	
	public void addBody(WorldBody body) {
		bodies.add(body);
		addChild(body);
	}
	
	public void removeBody(WorldBody body) {
		removed.add(body);
		if (body.hasParent())
			removeChild(body);
	}
	
	public boolean isInView(WorldBody body,Rectangle view) {
		// The margin is a fraction of the view size: with width 800 and viewMargin 0.5, a body
		// whose left edge is up to 400 units past the view's right edge still counts as in view.
		if (body.getLeft()-(view.x+view.width) > view.width*body.viewMargin) return false;
		if (view.x-body.getRight() > view.width*body.viewMargin) return false;
		if (body.getBottom()-(view.y+view.height) > view.height*body.viewMargin) return false;
		if (view.y-body.getTop() > view.height*body.viewMargin) return false;
		
		return true;
	}
	
	public void cancelLoad() {
		pendingLevel = null;
		// pendingLevel is cleared first, so reset stops the countdown without loading anything.
		reset();
	}
	
	public void reset() {
		
		countdown = -1;
		if (pendingLevel!=null)
			loadLevel(pendingLevel);
		
		pendingLevel = null;
		
		GameState.transitioning = false;
	}
}
