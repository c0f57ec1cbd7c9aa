package com.ralnevo.privateme.animator;

/**
 * <br>ClassName:   {@link AnimationNode}
 * <br>Description: an animation waiting in an {@link AnimationSet}.
 */
final class AnimationNode {
    AnimationBase animation;
}
