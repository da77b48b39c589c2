/*
 * Resolves overlaps between moving bodies and the solids registered here. Each update steps the
 * non-static solids that are in view and lets each one carry along any world body it has moved
 * into. resolve then backs a single body out of up to three overlapping solids by stepping against
 * its velocity, reflecting the blocked velocity component and reporting hits, sides and landings
 * to the body. Queued removals are applied first, from both parallel lists at the same index.
 */
package com.melvevio.games.platformer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Holds solids in the parallel lists bodies and staticFlags; a true flag marks a static solid that is
 * never stepped.
 */
public class CollisionResolver {
	private PlatformWorld game;
	private Array<WorldBody> bodies;
	private Array<Boolean> staticFlags;
	private Array<WorldBody> removals;
	private float stepScale = 8f ;
	private Vector2 tmpDelta = new Vector2();
	private Vector2 tmpPosition = new Vector2();
	private Vector2 savedPosition = new Vector2();
	private Vector2 savedVelocity = new Vector2();
	private Vector2 tmpImpulse = new Vector2();
	
	public CollisionResolver(PlatformWorld game) {
		this.game = game;
		this.bodies = new Array<WorldBody>();
		this.staticFlags = new Array<Boolean>();
		this.removals = new Array<WorldBody>();
	}
	
	// Carries the bodies that a moving solid runs into along with it.
	private void resolveCollisions(WorldBody body,Array<WorldBody> others, float delta) {
		for (int i=0;i<others.size;i++) {
			WorldBody other = others.get(i);
			if (other.ignoreTiles || !body.overlaps(other)) continue;
			
			// Undo this frame's move: velocity (60, 0) with delta 0.05 gives an offset of (-3, 0).
			// If the overlap remains at the old spot, this move did not cause it, so the body is
			// put back and the other is left alone; otherwise both are moved by (3, 0), so the
			// other rides along with the solid.
			tmpImpulse.set(body.velocity).scl(-1).scl(delta);
			body.translate(tmpImpulse);
			if (body.overlaps(other)) {
				tmpImpulse.scl(-1);
				body.translate(tmpImpulse);	
			}
			else {
				tmpImpulse.scl(-1);
				body.translate(tmpImpulse);	
				other.translate(tmpImpulse);
				other.onPushedBy(body);
			}
		}
	}
	
	// Steps the body back against its velocity until it no longer overlaps the other one.
	// Returns true when the hit is vertical.
	private boolean pushApart(WorldBody body,WorldBody other,float delta)
	{
		tmpPosition.set(body.lastPosition);
		tmpDelta.set(body.velocity);
		tmpDelta.scl(-1);
		// Unit vector opposite to the velocity, scaled to one step: velocity (30, -40) gives
		// (-0.6, 0.8), and with delta 0.05 a step of (-0.24, 0.32). A zero velocity stays zero, so
		// the loop never runs.
		tmpDelta.nor().scl(stepScale * delta);
		
		float dx = 0f;
		float dy = 0f;
		while(!tmpDelta.isZero() && other.overlaps(body))
		{
			body.translate(tmpDelta);
			dx+=tmpDelta.x;
			dy+=tmpDelta.y;
			
			
		}
		// Takes back only the y part of the last step and tests again; if that alone brings the
		// overlap back, the vertical move is what separated them, so the hit counts as vertical.
		// The y part is then restored.
		body.setY(body.getY()-tmpDelta.y);
		
		boolean vertical = false;
		if (other.overlaps(body)) vertical = true;
		
		body.setY(body.getY()+tmpDelta.y);
		
	    
		// A vertical hit keeps only the y correction and a side hit only the x correction; the
		// blocked velocity component is reversed and scaled by restitution, so 0 stops it and 1
		// bounces it back at full speed.
		if (vertical) {
			body.setX(body.getX()-dx);
			body.setVelocityY(-body.velocity.y*body.restitution);
			if (tmpDelta.y>0) body.onLand(other);
		}
		else {
			body.setY(body.getY()-dy);
			body.setVelocityX(-body.velocity.x*body.restitution);
		}

		return vertical;
	}
	
	/**
	 * dir selects the edge: 0 top, 1 right, 2 bottom, 3 left, anything else gives false. The two
	 * range checks together mean |d| < 2, e.g. tops at 100 and 101.5 match, 100 and 102 do not.
	 */
	private boolean isAligned(WorldBody b1,WorldBody b2,int dir)
	{
		float gap = 2;
		if (dir==0) //top edges
		{
			float dy = b1.getTop()-b2.getTop(); 
			
			if ((dy>=0&&dy<gap) || (dy<=0&&dy>-gap)) return true;
		}
		else if (dir==2) //bottom edges
		{
			float dy = b1.getBottom()-b2.getBottom();
			if ((dy>=0&&dy<gap) || (dy<=0&&dy>-gap)) return true;
		}
		else if (dir==3) //left edges
		{
			float dx = b1.getLeft()-b2.getLeft();
			if ((dx>=0&&dx<gap) || (dx<=0&&dx>-gap)) return true;
		}
		else if (dir==1) //right edges
		{
			float dx = b1.getRight()-b2.getRight();
			if ((dx>=0&&dx<gap) || (dx<=0&&dx>-gap)) return true;
		}
		

		return false;
		
	}
	
	public void update(float delta,Array<WorldBody> activeBodies,Rectangle viewBounds) {
		
		int removed = removals.size;
		for (int i=0;i<removed;i++) {
			int index = bodies.indexOf(removals.get(i), true);
			if (index!=-1) {
				bodies.removeIndex(index);
				staticFlags.removeIndex(index);
			}
		}
		removals.clear();
		
		int n = bodies.size;
		for (int i=0;i<n;i++) {
			if (staticFlags.get(i)==true) continue;
			
			WorldBody body = bodies.get(i);
			if (!game.isInView(body, viewBounds)) continue;
			
			body.step(delta);
		    
		    resolveCollisions(body, activeBodies, delta);
		}
  
	}
	
	public void resolve(WorldBody body,float delta)
	{
		body.setInAir(true);
		int n = bodies.size;
		WorldBody b1 = null;
		WorldBody b2 = null;
		WorldBody b3 = null;
		
		int count = 0;
		// Keeps the first three overlapping solids in list order; further overlaps are not
		// resolved this call.
		for (int i=0;i<n;i++) {
			
			WorldBody other = bodies.get(i);
			if (!other.overlaps(body)) continue;
			count++;
			
			if (count==1)
				b1 = other;
			else if (count==2)
				b2 = other;
			else if (count==3) {
				b3 = other;				
			}
			
			if (count==3) break;
		}
		
		if (b1!=null && b2==null && b3==null)
		{
  
			if (!pushApart(body,b1,delta)) body.onHitSide(b1);
			body.onHit(b1);
	    }
		else if (b1!=null && b2!=null && b3==null)
		{
				
			float x = body.getX();
			float y = body.getY();
			boolean done = false;
			// Two contacts on the same side whose edges line up are treated as one flat surface
			// split at a seam, such as two floor tiles with tops at 100 and 100.5.
			if (x>b1.getRight() && x>b2.getRight())
				done = isAligned(b1,b2,1);
			else
			if (x<b1.getLeft() && x<b2.getLeft())
				done = isAligned(b1,b2,3);
			else
			if (y>b1.getTop() &&y>b2.getTop())
				done = isAligned(b1,b2,0);
			else
			if (y<b1.getBottom() &&y<b2.getBottom())
				done = isAligned(b1,b2,2);
			
			// At a seam only one solid is resolved: b1 first, and if the body is still inside b2,
			// that try is undone and b2 is resolved instead, giving one hit and one velocity
			// reflection.
			if (done)
			{
				
				// pushApart reflects velocity, so velocity and position are saved to retry
				// against b2 from the same start.
				savedVelocity.set(body.velocity);
				savedPosition.set(body.getX(), body.getY());
				
				
				boolean b1Vertical = pushApart(body,b1,delta);		
				if (b2.overlaps(body))
				{
	
					body.setVelocity(savedVelocity);
					body.setPosition(savedPosition.x, savedPosition.y);
					
					if (!pushApart(body, b2,delta)) body.onHitSide(b2);
					body.onHit(b2);
						
						
				}
				else
				{
					if (!b1Vertical) body.onHitSide(b1);
					body.onHit(b1);
				}
			
			}
			else 
			{
				if (!pushApart(body,b1,delta)) body.onHitSide(b1);
				body.onHit(b1);
				
				if (!pushApart(body,b2,delta)) body.onHitSide(b2);
				body.onHit(b2);
			}
			
	    }
		else if (b1!=null && b2!=null && b3!=null)
		{
			if (!pushApart(body,b1,delta)) body.onHitSide(b1);
			body.onHit(b1);
			
			if (!pushApart(body,b2,delta)) body.onHitSide(b2);
			body.onHit(b2);
			
			
			if (!pushApart(body,b3,delta)) body.onHitSide(b3);
			body.onHit(b3);
		}
	}
	
	/**
	 * Both parallel lists grow together, so the flag keeps the body's index.
	 */
	public void addBody(WorldBody body,boolean isStatic)
	{
	    bodies.add(body);
	    game.addChild(body);
	   
	    staticFlags.add(isStatic);
		
	}

}
