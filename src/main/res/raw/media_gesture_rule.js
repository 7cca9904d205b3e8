// Run in web pages on the two web view builds whose own rule "media plays only after a user
// gesture" is broken and therefore turned off (WebPage.hasMediaGestureBug): the page keeps the
// rule here instead. Video and audio that start before the user has touched the page are paused.
(function() {
  if (window.__mediaGestureRule) {
    return;
  }
  window.__mediaGestureRule = true;
  var touched = false;
  ['touchstart', 'mousedown', 'keydown', 'click'].forEach(function(type) {
    window.addEventListener(type, function() {
      touched = true;
    }, true);
  });
  document.addEventListener('play', function(event) {
    var media = event.target;
    if (!touched && media && media.pause) {
      media.pause();
    }
  }, true);
})();
